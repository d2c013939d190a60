/*
 * Edits or deletes one freezer entry whose id and values arrive as string extras from the
 * launching screen. onCreate opens DBManager, fills the fields from the extras and parses the id.
 * onClick then updates or deletes the row with that id and returns to TkListActivity, and
 * onDestroy closes the database.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ModifyTkActivity extends Activity implements View.OnClickListener {
    private EditText modifyArtikelEditText;
    private EditText modifyAnzahlEditText;
    private EditText modifyDatumEditText;
    private EditText modifyEnddatumEditText;
    private EditText modifySchubladeEditText;

    private Button updateBtn;
    private Button deleteBtn;

    /**
     * Row id parsed from the "id" extra; a missing or non-numeric extra makes Long.parseLong throw
     * in onCreate.
     */
    private long _id;

    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_record);

        dbManager = new DBManager(this);
        dbManager.open();

        modifyArtikelEditText = (EditText) findViewById(R.id.edittext_modify_artikel);
        modifyAnzahlEditText = (EditText) findViewById(R.id.edittext_modify_anzahl);
        modifyDatumEditText = (EditText) findViewById(R.id.edittext_modify_datum);
        // This field is bound to the haltbarkeit view but is filled with the end date and saved
        // into the enddatum column.
        modifyEnddatumEditText = (EditText) findViewById(R.id.edittext_modify_haltbarkeit);
        modifySchubladeEditText = (EditText) findViewById(R.id.edittext_modify_schublade);

        updateBtn = (Button) findViewById(R.id.btn_update);
        deleteBtn = (Button) findViewById(R.id.btn_delete);

        Intent intent = getIntent();
        String id_string = intent.getStringExtra("id");
        String artikel = intent.getStringExtra("artikel");
        String anzahl = intent.getStringExtra("anzahl");
        String datum = intent.getStringExtra("datum");
        String enddatum = intent.getStringExtra("enddatum");
        String schublade = intent.getStringExtra("schublade");


        _id = Long.parseLong(id_string);

        modifyArtikelEditText.setText(artikel);
        modifyAnzahlEditText.setText(anzahl);
        modifyDatumEditText.setText(datum);
        modifyEnddatumEditText.setText(enddatum);
        modifySchubladeEditText.setText(schublade);

        updateBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                String artikel = modifyArtikelEditText.getText().toString();
                String anzahl = modifyAnzahlEditText.getText().toString();
                String datum = modifyDatumEditText.getText().toString();
                // An update always replaces the stored shelf life with "---", since this screen
                // has no field for it.
                String haltbarkeit = "---";
                String enddatum = (modifyEnddatumEditText.getText().toString());
                String schublade = modifySchubladeEditText.getText().toString();

                // No field is checked here, so empty text is saved as an empty string; artikel is
                // declared NOT NULL, and an empty string satisfies that.
                dbManager.update(_id, artikel, anzahl, datum, schublade, haltbarkeit, enddatum);
                this.returnHome();
                break;

            case R.id.btn_delete:
                // Deleting an id that no longer exists removes nothing and raises no error.
                dbManager.delete(_id);
                this.returnHome();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.close();
    }

    public void returnHome() {
        // CLEAR_TOP returns to an existing list screen and removes this one from the back stack,
        // so the list is built again with the changed data.
        Intent home_intent = new Intent(getApplicationContext(), TkListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(home_intent);
    }
}
