/*
 * Drives the add screen under Robolectric. Each test saves a drawer count in the shared
 * preferences, opens the screen, fills its fields and clicks its buttons. It then checks the
 * screens that were started, the toasts, and the rows that reached the database, read through
 * rows(). The cases cover a shelf life in months, a manually chosen end date, empty input, and the
 * back button of the shelf-life table.
 */
package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Adding an item, with a shelf life in months or a manual end date, and the shelf-life table.
 */
public class AddTkActivityTest extends AppTestBase {

    /** Opens the add screen with the given drawer count saved in the settings. */
    private AddTkActivity open(String schubladen) {
        // The count is written with commit, which saves synchronously, before the activity is set
        // up. The screen reads the count while it is being created and builds one radio button per
        // drawer.
        RuntimeEnvironment.getApplication().getSharedPreferences(Einstelungen.MyPreferences, Context.MODE_PRIVATE)
                .edit().putString(Einstelungen.Schubladen, schubladen).commit();
        return Robolectric.setupActivity(AddTkActivity.class);
    }

    /**
     * Takes a one-based month and passes monat - 1 because DatePicker months start at 0. It always
     * checks the second radio button, which is stored as drawer "2".
     */
    private void fill(AddTkActivity add, String artikel, int monat, String haltbarkeit) {
        ((EditText) add.findViewById(R.id.edittext_add_artikel)).setText(artikel);
        ((EditText) add.findViewById(R.id.edittext_add_anzahl)).setText("2");
        ((DatePicker) add.findViewById(R.id.edittext_add_datum)).updateDate(2026, monat - 1, 5);
        ((EditText) add.findViewById(R.id.edittext_add_haltbarkeit)).setText(haltbarkeit);
        ((RadioButton) ((RadioGroup) add.findViewById(R.id.edittext_add_schublade)).getChildAt(1)).setChecked(true);
    }

    @Test
    public void addsWithAShelfLifeInMonths() {
        AddTkActivity add = open("4");
        assertEquals(4, ((RadioGroup) add.findViewById(R.id.edittext_add_schublade)).getChildCount());
        fill(add, "Erbsen", 6, "30");
        add.findViewById(R.id.button_info).performClick();
        // Each started call takes the next queued intent, so the info button's Haltbarkeiten must
        // be checked before the list started by the add button.
        started(add, Haltbarkeiten.class);
        add.findViewById(R.id.add_button).performClick();
        started(add, TkListActivity.class);

        add = open("9");
        assertEquals(9, ((RadioGroup) add.findViewById(R.id.edittext_add_schublade)).getChildCount());
        fill(add, "Bohnen", 1, "1");
        ((DatePicker) add.findViewById(R.id.edittext_add_datum)).updateDate(2026, 0, 31);
        add.findViewById(R.id.add_button).performClick();
        // Worked end dates: 05.06.2026 plus 30 months gives 05.12.2028. 31.01.2026 plus 1 month
        // lands on 28.02.2026 because February 2026 has no 31st. Both rows are in drawer 2.
        assertEquals(Arrays.asList("Erbsen|2|05.06.2026|2|30|05.12.2028", "Bohnen|2|31.01.2026|2|1|28.02.2026"), rows());
    }

    @Test
    public void anEmptyFieldOrNoDrawerCountStoresNothing() {
        AddTkActivity add = open("4");
        fill(add, "Erbsen", 6, "");
        add.findViewById(R.id.add_button).performClick();
        // An empty shelf life is rejected with this toast before anything is stored.
        assertEquals("Haltbarkeit darf nicht leer sein", ShadowToast.getTextOfLatestToast());

        add = open("");
        // With no saved drawer count, the warning already appears while the screen is being
        // created.
        assertEquals("Anzahl Schubladen muss unter Einstellungen definiert werden!", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add_button).performClick();
        // The empty list shows that neither the rejected click nor the click without a drawer
        // count stored a row.
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void addsWithAManualEndDate() {
        AddTkActivity add = open("2");
        fill(add, "Spinat", 1, "");
        add.findViewById(R.id.button_enddatum_manuell).performClick();
        // Switching to a manual end date hides the months field and shows the button that switches
        // back.
        assertEquals(View.GONE, add.findViewById(R.id.edittext_add_haltbarkeit).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.button_enddatum_monat).getVisibility());
        ((DatePicker) add.findViewById(R.id.edittext_add_enddatum)).updateDate(2027, 2, 9);
        add.findViewById(R.id.add_button).performClick();
        // DatePicker month 2 is March, which gives 09.03.2027. A manual end date stores "---" in
        // place of the months.
        assertEquals(Arrays.asList("Spinat|2|05.01.2026|2|---|09.03.2027"), rows());

        add.findViewById(R.id.button_enddatum_monat).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.edittext_add_haltbarkeit).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.edittext_add_enddatum).getVisibility());
    }

    @Test
    public void theShelfLifeTableClosesWithItsBackButton() {
        Haltbarkeiten table = Robolectric.setupActivity(Haltbarkeiten.class);
        // The layout's root is the first child of the content frame, and its last child is the
        // view clicked as the back button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        assertTrue(table.isFinishing());
    }
}
