/*
 * Checks that the settings screen saves its five fields and shows them again when it is opened
 * anew.
 */
package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @Test
    public void savedSettingsShowAgainOnTheNextOpen() {
        Einstelungen settings = Robolectric.setupActivity(Einstelungen.class);
        // Each field gets text built from its own id, so a value that lands in the wrong field
        // fails the check after reopening.
        int[] fields = {R.id.fabrikat_edittext, R.id.typ_edittext, R.id.kaufdatum_edittext, R.id.anzschubladen_edittext, R.id.abtau_edittext};
        for (int field : fields) {
            ((EditText) settings.findViewById(field)).setText("Wert " + field);
        }
        settings.findViewById(R.id.button_einstell_speichern).performClick();
        assertEquals("Einstellungen gespeichert!", ShadowToast.getTextOfLatestToast());
        started(settings, TkListActivity.class);

        // A new activity instance keeps no views from the first one, so the values can only come
        // from what the save stored.
        settings = Robolectric.setupActivity(Einstelungen.class);
        for (int field : fields) {
            assertEquals("Wert " + field, ((EditText) settings.findViewById(field)).getText().toString());
        }
    }
}
