/*
 * Tests the edit screen reached from the list, and the take-out list, on rows inserted directly
 * through DBManager. openFromList goes through the real list, so the edit screen receives the same
 * intent extras the app would give it.
 */
package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Editing a row from the list, and taking items out.
 */
public class EditTest extends AppTestBase {

    /** Taps the first row of the list and opens the edit screen that it asks for. */
    private ModifyTkActivity openFromList() {
        TkListActivity list = Robolectric.setupActivity(TkListActivity.class);
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(0);
        Intent modify = started(list, ModifyTkActivity.class);
        // The edit activity is built from the intent the list queued, because Robolectric only
        // records that start and does not run it.
        return Robolectric.buildActivity(ModifyTkActivity.class, modify).setup().get();
    }

    @Test
    public void updateStoresTheNewValuesAndDeleteRemovesTheRow() {
        db.insert("Erbsen", "2", "05.06.2026", "1", "6", "05.12.2026");
        ModifyTkActivity modify = openFromList();
        ((EditText) modify.findViewById(R.id.edittext_modify_anzahl)).setText("5");
        ((EditText) modify.findViewById(R.id.edittext_modify_haltbarkeit)).setText("05.01.2027");
        modify.findViewById(R.id.btn_update).performClick();
        started(modify, TkListActivity.class);
        // The date typed into the modify screen's shelf-life field becomes the end date, and the
        // months column becomes "---". The count is now 5.
        assertEquals(Arrays.asList("Erbsen|5|05.06.2026|1|---|05.01.2027"), rows());

        modify = openFromList();
        modify.findViewById(R.id.btn_delete).performClick();
        started(modify, TkListActivity.class);
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void takingOutDropsTheCountThenDeletesTheLastOne() {
        db.insert("Erbsen", "2", "05.06.2026", "1", "6", "05.12.2026");
        TkDeleteList take = Robolectric.setupActivity(TkDeleteList.class);
        shadowOf((ListView) take.findViewById(R.id.delete_list_view)).performItemClick(0);
        // Taking one out of a count of 2 leaves 1 and keeps every other column unchanged.
        assertEquals("Ein(e) Erbsen entnommen.\nEs sind noch 1 Stk. vorhanden.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Erbsen|1|05.06.2026|1|6|05.12.2026"), rows());

        take = Robolectric.setupActivity(TkDeleteList.class);
        shadowOf((ListView) take.findViewById(R.id.delete_list_view)).performItemClick(0);
        // With a count of 1, the whole row is removed instead of being left at 0.
        assertEquals("Das war der/die letzte Erbsen.", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows());

        db.insert("Bohnen", "", "05.06.2026", "1", "6", "05.12.2026");
        take = Robolectric.setupActivity(TkDeleteList.class);
        shadowOf((ListView) take.findViewById(R.id.delete_list_view)).performItemClick(0);
        // An empty count cannot be parsed as an integer, so only the toast appears and the row
        // stays exactly as inserted.
        assertEquals("Anzahl ist keine ganze Zahl: ", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bohnen||05.06.2026|1|6|05.12.2026"), rows());
    }
}
