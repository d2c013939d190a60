package ch.ml77.tiefkuehler_datenbank;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Main list of all stored items; tapping a row opens it for editing, the menu leads to adding,
 * removing, export/import and settings.
 */
public class TkListActivity extends ActionBarActivity {

    private DBManager dbManager; //Datenbank definieren
    private ListView listView; // Listview definieren
    private SimpleCursorAdapter adapter; //SimpleCursor definieren

    //Folgende String Array ist mit den Spalten der Tabelle verknüpft (enddatum wird auch in das Haltbarkeitsfeld geschrieben):
    final String[] from = new String[] {"_id", "artikel", "anzahl", "datum", "schublade", "enddatum", "enddatum"};

    //Folgende Integer Array ist mit den Variablen deklariert in layout_liste verknüpft:
    final int[] to = new int[] {R.id.list_id, R.id.list_artikel, R.id.list_anzahl, R.id.list_datum, R.id.list_schublade, R.id.list_haltbarkeit, R.id.list_enddatum};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_emp_list);

        //Datenbank öffnen
        dbManager = new DBManager(this);
        dbManager.open();

        //Erstelle Cursor
        Cursor cursor = dbManager.fetch();


        listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty));

        /*** SimpleCursorAdapter
         * Dieser einfache Cursor Adapter erstellt die Einträge der Liste die man
         * dem User präsentiert aus der vordefinierten Liste im XML welche Textviews beinhaltet.
         * Dieser Adapter verbindet also auf übersichtliche weise die existierende Datenbank mit einer der GUI
         * Listview.
         */

        // Verbinde Listview mit dem Adapter für die anpassung im Cursor (Wir wollen den Hintergrund einfärben => bindView)
        MyCursorAdapter adapter = new MyCursorAdapter(this, R.layout.layout_liste, cursor, from, to);

        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);

        /*** onItemClickListener
         * In der Listview können Objekte "angeklickt" werden, daher wird der On Click Listener
         * implementiert um variabel auf die User Eingabe reagieren zu können.
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")

            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                //Definieren der Variablen, damit wir diese nachher übergeben können:
                TextView idTextView = (TextView) view.findViewById(R.id.list_id);
                TextView artikelTextView = (TextView) view.findViewById(R.id.list_artikel);
                TextView anzahlTextView = (TextView) view.findViewById(R.id.list_anzahl);
                TextView datumTextView = (TextView) view.findViewById(R.id.list_datum);
                TextView haltbarkeitTextView = (TextView) view.findViewById(R.id.list_haltbarkeit);
                TextView schubladeTextView = (TextView) view.findViewById(R.id.list_schublade);

                //Speicher die Werte in definierten Variablen
                String id = idTextView.getText().toString();
                String artikel = artikelTextView.getText().toString();
                String anzahl = anzahlTextView.getText().toString();
                String datum = datumTextView.getText().toString();
                String enddatum = haltbarkeitTextView.getText().toString();
                String schublade = schubladeTextView.getText().toString();

                /*** modify_intent
                 * Nun wird mit einem Intent die definierten Variabeln zur Modify Activity geschickt
                 * Außerdem wird die Methode putExtra() verwendet um mit einem String den Variablen
                 * einen eindeutigen Namen zuzuweisen. Unter diesem Namen kann man in der Modify Activity
                 * die Daten wieder entnehmen.
                 */
                Intent modify_intent = new Intent(getApplicationContext(), ModifyTkActivity.class);
                modify_intent.putExtra("artikel", artikel);
                modify_intent.putExtra("anzahl", anzahl);
                modify_intent.putExtra("datum", datum);
                // The displayed Haltbarkeit field holds enddatum (see "from"), so it is passed
                // under the "enddatum" key; the true haltbarkeit column is never read here.
                modify_intent.putExtra("enddatum", enddatum);
                modify_intent.putExtra("schublade", schublade);
                // The id is passed as a String, so the receiver must read it with getStringExtra
                // and parse it itself.
                modify_intent.putExtra("id", id);
                startActivity(modify_intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SimpleCursorAdapter) listView.getAdapter()).getCursor().close();
        dbManager.close();
    }

    /*** onCreateOptionsMenu
     * Hier werden die Menu-Items mit den entsprechenden onClick Funktionen
     * aus der xml "main.xml" erstellt
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /*** onOptionsItemSelected
     * Erklärt die Definition welches Intent welche Activity startet:
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.add_record) {
            //Erstelle ein neues Intent, um die "Neuer Artikel" Activity zu starten
            Intent add_mem = new Intent(this, AddTkActivity.class);
            startActivity(add_mem);

        }
        // The checks are independent ifs, so exactly one matches per item id and the call still
        // falls through to the superclass.
        if(id == R.id.delete_record) {
            Intent delete = new Intent(this, TkDeleteList.class);
            startActivity(delete);
        }
        if(id == R.id.export_records) {
            Intent export = new Intent(this, ExportImport.class);
            startActivity(export);
        }
        if(id == R.id.einstellungen) {
            //Erstelle ein neues Intent, um die Einstellungen Activity zu starten:
            Intent einstel = new Intent(this, Einstelungen.class);
            startActivity(einstel);
        }
        return super.onOptionsItemSelected(item);
    }

    /*** MyCursorAdapter
     * Färbt in bindView den Hintergrund des Listitems mit der Farbe der Schublade ein
     * und markiert abgelaufene Artikel
     */
    private class MyCursorAdapter extends SimpleCursorAdapter {

        public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
        }

        /**
         * Rows are recycled, so every branch must set every color it touches; a drawer outside 1
         * to 8 sets no background and keeps the color of the recycled row.
         */
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);

            if(cursor.getLong(cursor.getColumnIndex("schublade")) == 1){
                view.setBackgroundColor(Color.parseColor("#009CDA"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 2){
                view.setBackgroundColor(Color.parseColor("#AFCC50"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 3){
                view.setBackgroundColor(Color.parseColor("#C930BE"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 4){
                view.setBackgroundColor(Color.parseColor("#50B695"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 5){
                view.setBackgroundColor(Color.parseColor("#FFE05C"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 6){
                view.setBackgroundColor(Color.parseColor("#5D85C3"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 7){
                view.setBackgroundColor(Color.parseColor("#EE7A34"));
            }
            else if(cursor.getLong(cursor.getColumnIndex("schublade")) == 8){
                view.setBackgroundColor(Color.parseColor("#DDDF4B"));
            }

            // The end date must be stored as dd.MM.yyyy, e.g. "05.03.2024"; other formats fail to
            // parse and the row is then shown as not expired.
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            Date datum = null;
            Date heute = new Date();

            try {
                datum = formatter.parse(cursor.getString(cursor.getColumnIndex("enddatum")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //Ein nicht lesbares Enddatum gilt als nicht abgelaufen
            if(datum != null && heute.getTime() - datum.getTime() >= 0){
                //Passt das aktuelle Datum nicht mehr in den Zeitraum?
                //Wenn ja, markiere es mit der Hintergrund farbe rot:
                View v = view.findViewById(R.id.horiz_view3);
                v.setBackgroundColor(Color.RED);

                //Die schrift soll weiss erscheinen:
                TextView text_d = (TextView) view.findViewById(R.id.fix_haltbar);
                text_d.setTextColor(Color.WHITE);
                TextView text_d2 = (TextView) view.findViewById(R.id.list_datum);
                text_d2.setTextColor(Color.WHITE);
                TextView text_d3 = (TextView) view.findViewById(R.id.fix_monate);
                text_d3.setTextColor(Color.WHITE);
                TextView text_d4 = (TextView) view.findViewById(R.id.list_enddatum);
                text_d4.setTextColor(Color.WHITE);
                }
            else{
                //Wenn nicht, dann mache die Barre transparent schwarz
                View v = view.findViewById(R.id.horiz_view3);
                v.setBackgroundColor(Color.parseColor("#56000000"));

                //Die schrift soll schwarz erscheinen:
                TextView text_e = (TextView) view.findViewById(R.id.fix_haltbar);
                text_e.setTextColor(Color.BLACK);
                TextView text_e2 = (TextView) view.findViewById(R.id.list_datum);
                text_e2.setTextColor(Color.BLACK);
                TextView text_e3 = (TextView) view.findViewById(R.id.fix_monate);
                text_e3.setTextColor(Color.BLACK);
                TextView text_e4 = (TextView) view.findViewById(R.id.list_enddatum);
                text_e4.setTextColor(Color.BLACK);
            }
        }

    }
}
