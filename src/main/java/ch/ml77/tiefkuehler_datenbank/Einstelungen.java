/*
 * Edits five freezer settings kept in the shared preferences file "MyPrefs". onCreate loads each
 * saved value, or the empty string, into its field, and the save button writes all five back and
 * opens TkListActivity. The drawer count under schubladenKey is the value AddTkActivity reads: an
 * empty value there blocks adding entries, and a non-numeric one makes AddTkActivity fail when it
 * parses it.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Einstelungen extends Activity{


    EditText ed1,ed2,ed3,ed4,ed5;

    Button b1;
    SharedPreferences sharedpreferences;
    public static final String MyPreferences = "MyPrefs" ;
    public static final String Fabrikat = "fabrKey";
    public static final String Typ = "typKey";
    public static final String Kaufdat  = "kaudtaKey";
    /**
     * Must match AddTkActivity.Schubladen, since both screens use the same key.
     */
    public static final String Schubladen = "schubladenKey";
    public static final String Abtaudat = "abtaudatKey";


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_einstellungen);

        ed1=(EditText)findViewById(R.id.fabrikat_edittext);
        ed2=(EditText)findViewById(R.id.typ_edittext);
        ed3=(EditText)findViewById(R.id.kaufdatum_edittext);
        ed4=(EditText)findViewById(R.id.anzschubladen_edittext);
        ed5=(EditText)findViewById(R.id.abtau_edittext);
        b1=(Button)findViewById(R.id.button_einstell_speichern);
        sharedpreferences = getSharedPreferences(MyPreferences, Context.MODE_PRIVATE);

        String sp1 =
                (sharedpreferences.getString(Fabrikat, ""));
        String sp2 =
                (sharedpreferences.getString(Typ, ""));
        String sp3=   (sharedpreferences.getString(Kaufdat, ""));
        String sp4=   (sharedpreferences.getString(Schubladen, ""));
        String sp5=   (sharedpreferences.getString(Abtaudat, ""));

        ed1.setText(sp1);
        ed2.setText(sp2);
        ed3.setText(sp3);
        ed4.setText(sp4);
        ed5.setText(sp5);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fabr=ed1.getText().toString();
                String typ=ed2.getText().toString();
                String kauf=ed3.getText().toString();
                String schubl=ed4.getText().toString();
                String abtau=ed5.getText().toString();
                SharedPreferences.Editor editor =  sharedpreferences.edit();
                editor.putString(Fabrikat, fabr);
                editor.putString(Typ, typ);
                editor.putString(Kaufdat, kauf);
                editor.putString(Schubladen, schubl);
                editor.putString(Abtaudat, abtau);
                // commit writes synchronously, so the values are stored before the next screen
                // opens. Every field is written, empty ones as empty strings.
                editor.commit();
                Toast.makeText(Einstelungen.this, "Einstellungen gespeichert!", Toast.LENGTH_LONG).show();
                // Calls the private no-argument helper below, not Activity.startActivity(Intent).
                startActivity();

            }
        });




    }

    /**
     * Overloads the inherited startActivity by parameter count; the call inside passes an Intent
     * and so goes to the framework method.
     */
    private void startActivity() {
        Intent inf = new Intent(this, TkListActivity.class);
        startActivity(inf);
    }



}
