package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Each tap on a row takes one item out: the stored count drops by one, or the row is deleted when
 * only one is left.
 */
public class TkDeleteList extends Activity {

    private DBManager dbManager; //Datenbank definieren
    private ListView listView; // Listview definieren
    private SimpleCursorAdapter adapter; //SimpleCursor definieren

    //Folgende String Array ist mit den Spalten der Tabelle verknüpft:
    final String[] from = new String[] {"_id", "artikel", "anzahl", "datum", "schublade", "haltbarkeit", "enddatum"};

    //Folgende Integer Array ist mit den Variablen deklariert in layout_delete_list verknüpft:
    final int[] to = new int[] {R.id.delete_list_id, R.id.delete_list_artikel, R.id.delete_list_anzahl, R.id.delete_list_datum, R.id.delete_list_schublade, R.id.delete_list_haltbarkeit, R.id.delete_list_enddatum};

    private long _id; //_id Variable definieren


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_emp_delete_list);

        dbManager = new DBManager(this);
        dbManager.open(); //Datenbank öffenen

        // The cursor comes from fetch2 and must contain every column named in "from", including
        // "_id", which SimpleCursorAdapter requires.
        Cursor cursor = dbManager.fetch2(); //Erstelle den Cursor
        listView = (ListView) findViewById(R.id.delete_list_view);
        listView.setEmptyView(findViewById(R.id.delete_empty)); //Wenn es keine Daten gibt, zeige das Layout mit dem vordefinierten Titel

        adapter = new SimpleCursorAdapter(this, R.layout.layout_delete_list, cursor, from, to, 0);
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter); //Verbinde Listview mit dem Adapter

        //Folgender onClickListener liest Inhalt der Daten aus der entsprechenden Variable welche durch den Benutzer "gedrückt" wurde:
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                TextView idTextView = (TextView) view.findViewById(R.id.delete_list_id);
                TextView artikelTextView = (TextView) view.findViewById(R.id.delete_list_artikel);
                TextView anzahlTextView = (TextView) view.findViewById(R.id.delete_list_anzahl);
                TextView datumTextView = (TextView) view.findViewById(R.id.delete_list_datum);
                TextView haltbarkeitTextView = (TextView) view.findViewById(R.id.delete_list_haltbarkeit);
                TextView schubladeTextView = (TextView) view.findViewById(R.id.delete_list_schublade);
                TextView enddatumTextView = (TextView) view.findViewById(R.id.delete_list_enddatum);

                //Speicher die Werte in definierten Variablen
                String id = idTextView.getText().toString();
                String artikel = artikelTextView.getText().toString();
                String anzahl = anzahlTextView.getText().toString();
                String datum = datumTextView.getText().toString();
                String haltbark = haltbarkeitTextView.getText().toString();
                String schublade = schubladeTextView.getText().toString();
                String enddatum = enddatumTextView.getText().toString();

                // The id is read back from the hidden delete_list_id view rather than from rowId, so
                // the row layout must keep binding "_id" there; non-numeric text throws
                // NumberFormatException.
                _id = Long.parseLong(id);

                try {
                    Integer.valueOf(anzahl);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Anzahl ist keine ganze Zahl: " + anzahl, Toast.LENGTH_LONG).show();
                    return;
                }

                //Wir haben ein TK Gefäss gewählt, das mehrfach vorhanden ist, reduziere die Anzahl um eins
                if(Integer.valueOf(anzahl) > 1) {
                    //Berechne die Gesamtanzahl
                    //Funktion update verwenden (speichert die reduzierte Anzahl)
                    Integer anzahl_neu_integer = Integer.valueOf(anzahl)-1;
                    String anzahl_neu = String.valueOf(anzahl_neu_integer);
                    // Every column is written back from the displayed texts, so what the row shows
                    // for each field must match what is stored, or the update overwrites the
                    // stored value with the displayed one.
                    dbManager.update(_id, artikel, anzahl_neu, datum, schublade, haltbark, enddatum);

                    // A new TkListActivity is started on top instead of finishing this one, so it
                    // reloads the list with the changed data.
                    Intent list_intent = new Intent(getApplicationContext(), TkListActivity.class);
                    startActivity(list_intent); //zurück zu TkListActivity

                    //Baue und zeige einen Toast
                    Context context = getApplicationContext();
                    CharSequence text = "Ein(e) " + artikel + " entnommen.\nEs sind noch " + anzahl_neu + " Stk. vorhanden.";
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
                //Wir haben ein TK Gefäss gewählt, das lediglich 1 mal vorhanden ist, also lösche alles:
                else {
                    //Funktion delete verwenden (löscht den Eintrag)
                    dbManager.delete(_id);

                    Intent list_intent = new Intent(getApplicationContext(), TkListActivity.class);
                    startActivity(list_intent); //zurück zu TkListActivity

                    //Baue und zeige einen Toast
                    Context context = getApplicationContext();
                    CharSequence text = "Das war der/die letzte " + artikel + ".";
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.getCursor().close();
        dbManager.close();
    }
}
