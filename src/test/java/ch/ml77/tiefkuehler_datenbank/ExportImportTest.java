/*
 * Sends two rows through the export file and back, and checks that an import without a file does
 * nothing. The umlauts test UTF-8 writing and reading, and "---" tests a non-numeric shelf life.
 */
package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class ExportImportTest extends AppTestBase {

    @Test
    public void exportedRowsComeBackOnImport() {
        db.insert("Erbsen für Püree", "2", "05.06.2026", "1", "6", "05.12.2026");
        db.insert("Spinat", "1", "05.01.2026", "2", "---", "09.03.2027");
        List<String> exportiert = rows();
        ExportImport screen = Robolectric.setupActivity(ExportImport.class);
        screen.findViewById(R.id.button_export).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2 Artikel exportiert nach "));

        // In a fresh database the two inserts got ids 1 and 2. rows() leaves out the id, so the
        // re-imported rows compare equal even though they have new ids.
        db.delete(1);
        db.delete(2);
        assertEquals(Collections.emptyList(), rows());
        screen.findViewById(R.id.button_import).performClick();
        assertEquals("2 Artikel importiert.", ShadowToast.getTextOfLatestToast());
        started(screen, TkListActivity.class);
        assertEquals(exportiert, rows());
    }

    @Test
    public void importWithoutAFileChangesNothing() {
        ExportImport screen = Robolectric.setupActivity(ExportImport.class);
        screen.findViewById(R.id.button_import).performClick();
        // Each test starts without an export file, so the import stops at the existence check.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keine Exportdatei vorhanden"));
        assertEquals(Collections.emptyList(), rows());
    }
}
