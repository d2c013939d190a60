/*
 * Copies every row of the freezer table to one text file in the app's external files folder, and
 * reads such a file back. The activity opens one DBManager when it is created and closes it when
 * it is destroyed, and both buttons use it through buttonOnClick, which picks export or import by
 * the clicked view's id. Export reads the columns named in spalten and joins them with ";". Import
 * splits each line, inserts it as a new row and then returns to the list.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Export/Import: every row is written as one line with the six columns separated by ";" to one
 * file in the app's external files folder, and read back from there as new rows.
 */
public class ExportImport extends Activity {

    public static final String Dateiname = "tiefkuehler_export.csv";

    //Die Spalten in der Reihenfolge, in der sie in der Datei stehen
    final String[] spalten = new String[] {DatabaseHelper.TK_ARTIKEL, DatabaseHelper.TK_ANZAHL, DatabaseHelper.TK_DATUM, DatabaseHelper.TK_SCHUBLADE, DatabaseHelper.TK_HALTBARKEIT, DatabaseHelper.TK_ENDDATUM};

    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_export_import);

        dbManager = new DBManager(this);
        // Opened once here and closed in onDestroy, so the connection stays open while the screen
        // exists and both buttons can use it.
        dbManager.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.close();
    }

    /**
     * Bound from the layout to both buttons.
     */
    public void buttonOnClick(View v) {
        File datei = new File(getExternalFilesDir(null), Dateiname);
        int anzahl = 0;
        try {
            switch (v.getId()) {
                case R.id.button_export:
                    Cursor cursor = dbManager.fetch();
                    PrintWriter writer = new PrintWriter(datei, "UTF-8");
                    // The first row is read before any move, so this relies on fetch returning a
                    // cursor that already stands on its first row. An empty result skips the loop,
                    // and the PrintWriter still leaves an empty file, overwriting any earlier
                    // export.
                    for (boolean zeile = cursor.getCount() > 0; zeile; zeile = cursor.moveToNext()) {
                        String[] werte = new String[spalten.length];
                        for (int i = 0; i < spalten.length; i++) {
                            // Columns are read by name in spalten order, which is also the order
                            // of insert's arguments that import uses, so the two must stay
                            // matched.
                            werte[i] = cursor.getString(cursor.getColumnIndex(spalten[i]));
                        }
                        writer.println(String.join(";", werte));
                        anzahl++;
                    }
                    writer.close();
                    cursor.close();
                    Toast.makeText(this, anzahl + " Artikel exportiert nach " + datei, Toast.LENGTH_LONG).show();
                    break;

                case R.id.button_import:
                    if (!datei.exists()) {
                        Toast.makeText(this, "Keine Exportdatei vorhanden: " + datei, Toast.LENGTH_LONG).show();
                        break;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(datei), "UTF-8"));
                    for (String zeile = reader.readLine(); zeile != null; zeile = reader.readLine()) {
                        // The limit -1 keeps trailing empty fields. "Spinat;1;05.01.2026;2;---;"
                        // gives six fields with an empty last one, while a plain split would give
                        // five and werte[5] would fail.
                        String[] werte = zeile.split(";", -1);
                        // Each line goes through insert as a new row; nothing here removes the
                        // rows already stored.
                        dbManager.insert(werte[0], werte[1], werte[2], werte[3], werte[4], werte[5]);
                        anzahl++;
                    }
                    reader.close();
                    Toast.makeText(this, anzahl + " Artikel importiert.", Toast.LENGTH_LONG).show();

                    // FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing list, so the
                    // user ends on the list rather than on a second copy stacked over this screen.
                    Intent main = new Intent(this, TkListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(main);
                    break;
            }
        } catch (IOException e) {
            // Any IOException, including a file that cannot be created or an unsupported encoding,
            // ends the action with a toast instead of a crash.
            Toast.makeText(this, "Fehler: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
