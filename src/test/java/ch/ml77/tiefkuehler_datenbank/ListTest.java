/*
 * Checks the home screen's buttons, the list's ordering, colours and click extras, its empty view,
 * and its options menu. Rows are inserted directly through DBManager, and every start is checked
 * with started, which takes the next queued intent.
 */
package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The home screen, the list and its menu.
 */
public class ListTest extends AppTestBase {

    @Test
    public void everyHomeButtonOpensTheList() {
        Home home = Robolectric.setupActivity(Home.class);
        // Each of the four views must open the list. started consumes each intent, so every click
        // is checked on its own.
        for (int id : new int[] {R.id.imageButton1, R.id.button_1, R.id.imageButton2, R.id.button_2}) {
            home.findViewById(id).performClick();
            started(home, TkListActivity.class);
        }
    }

    @Test
    public void rowsAreOrderedByDrawerAndColouredAndExpiredOnesMarked() {
        // Erbsen's end date is today in the stored dd.MM.yyyy format, so the test does not depend
        // on the day it runs.
        String heute = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        db.insert("Spinat", "1", "01.01.2026", "3", "6", "01.01.2999");
        db.insert("Erbsen", "2", "01.01.2026", "1", "6", heute);
        TkListActivity list = Robolectric.setupActivity(TkListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.list_view);
        // Erbsen in drawer 1 comes before Spinat in drawer 3 although it was inserted second,
        // which shows the list is ordered by drawer.
        assertEquals(2, listView.getChildCount());

        View abgelaufen = listView.getChildAt(0);
        assertEquals("Erbsen", ((TextView) abgelaufen.findViewById(R.id.list_artikel)).getText().toString());
        assertEquals(Color.parseColor("#009CDA"), ((ColorDrawable) abgelaufen.getBackground()).getColor());
        // An end date of today already gets the expired marking: the bar and end-date text colours
        // asserted here differ from those of the row that ends in 2999.
        assertEquals(0xffff0000, ((ColorDrawable) abgelaufen.findViewById(R.id.horiz_view3).getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) abgelaufen.findViewById(R.id.list_enddatum)).getCurrentTextColor());

        View haltbar = listView.getChildAt(1);
        // The row background depends on the drawer, so drawers 1 and 3 give different colours.
        assertEquals(Color.parseColor("#C930BE"), ((ColorDrawable) haltbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#56000000"), ((ColorDrawable) haltbar.findViewById(R.id.horiz_view3).getBackground()).getColor());
        assertEquals(0xff000000, ((TextView) haltbar.findViewById(R.id.fix_haltbar)).getCurrentTextColor());

        shadowOf(listView).performItemClick(1);
        Intent modify = started(list, ModifyTkActivity.class);
        assertEquals(Arrays.asList("Spinat", "1", "01.01.2026", "01.01.2999", "3"), Arrays.asList(modify.getStringExtra("artikel"),
                modify.getStringExtra("anzahl"), modify.getStringExtra("datum"), modify.getStringExtra("enddatum"), modify.getStringExtra("schublade")));
        // Spinat was inserted first, so its id is 1. The id travels as a string extra and is
        // parsed here.
        assertEquals(1, Long.parseLong(modify.getStringExtra("id")));
    }

    @Test
    public void anEmptyTableShowsTheEmptyView() {
        TkListActivity list = Robolectric.setupActivity(TkListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        TkListActivity list = Robolectric.setupActivity(TkListActivity.class);
        int[] items = {R.id.add_record, R.id.delete_record, R.id.export_records, R.id.einstellungen};
        Class<?>[] screens = {AddTkActivity.class, TkDeleteList.class, ExportImport.class, Einstelungen.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem selects the item as the options menu would. The items array and the
            // screens array must stay in the same order.
            shadowOf(list).clickMenuItem(items[i]);
            started(list, screens[i]);
        }
    }
}
