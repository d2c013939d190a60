/*
 * Collects one freezer entry from a form, stores it through DBManager and then returns to
 * TkListActivity. onCreate reads the drawer count that Einstelungen saved in the shared "MyPrefs"
 * file and builds one radio button per drawer; without that setting the form stays unbound. The
 * field index holds the end-date mode, which buttonOnClick switches and onClick reads. In month
 * mode the end date is the start date plus the shelf life in months; in manual mode it comes from
 * a second date picker and the shelf life is stored as "---". Both dates are stored as
 * day.month.year text.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddTkActivity extends Activity implements View.OnClickListener {

    private Button addTkBtn;
    private Button button_enddatum_manuell;
    private Button button_info;
    private Button button_enddatum_monat;
    private EditText addArtikelEditText;
    private EditText addAnzahlEditText;
    private DatePicker addDatumDatePicker;
    private EditText addHaltbarkeitEditText;
    private EditText edittext_add_haltbarkeit;
    private RadioGroup addSchubladeRadioGroup;
    private DatePicker edittext_add_enddatum;
    /**
     * End-date mode, either "monateingabe" (shelf life given in months) or "manuelleingabe" (end
     * date picked); it starts in month mode and only buttonOnClick changes it.
     */
    private String index = "monateingabe";
    /**
     * Created and opened only when a drawer count is saved, so it can be null; onDestroy checks
     * for that.
     */
    private DBManager dbManager;

    /**
     * Same preferences file and drawer key as Einstelungen, which writes the value read here.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPreferences = "MyPrefs";
    public static final String Schubladen = "schubladenKey";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_record);

        sharedpreferences = getSharedPreferences(MyPreferences, Context.MODE_PRIVATE);

        // An absent key yields the empty string, which selects the warning branch below.
        String einstellungen_schubladen_string = (sharedpreferences.getString(Schubladen, ""));

        // With no drawer count saved, no views are bound, the add button gets no listener and
        // dbManager stays null.
        if (einstellungen_schubladen_string.isEmpty()) {
            Toast mytoast = Toast.makeText(getApplicationContext(), "Anzahl Schubladen muss unter Einstellungen definiert werden!", Toast.LENGTH_LONG);
            mytoast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mytoast.show();

        }
        else {
            addArtikelEditText = (EditText) findViewById(R.id.edittext_add_artikel);
            addAnzahlEditText = (EditText) findViewById(R.id.edittext_add_anzahl);
            addDatumDatePicker = (DatePicker) findViewById(R.id.edittext_add_datum);
            addHaltbarkeitEditText = (EditText) findViewById(R.id.edittext_add_haltbarkeit);
            addSchubladeRadioGroup = (RadioGroup) findViewById(R.id.edittext_add_schublade);
            addTkBtn = (Button) findViewById(R.id.add_button);
            // The saved text must be a whole number; anything else makes Integer.valueOf throw and
            // onCreate fails.
            final Integer einstellungen_schubladen = Integer.valueOf(einstellungen_schubladen_string);
            //fügt so viele Radiobuttons hinzu wie in den Einstellungen eingestellt
            RadioButton[] radioButtons = new RadioButton[einstellungen_schubladen + 1];

            // The array has one spare slot so that button i sits at index i, and slot 0 stays
            // null. With a count of 0 no buttons are added, and every save then stops at the
            // empty-drawer check.
            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.edittext_add_schublade);
            //Radiobuttons werden ab 1 beschriftet
            for (int i = 1; i < einstellungen_schubladen + 1; i++) {
                radioButtons[i] = new RadioButton(this);
                radioGroup.addView(radioButtons[i]);
                // The label is the drawer number, and onClick stores this label text as schublade.
                radioButtons[i].setText(String.valueOf(i));
            }


            dbManager = new DBManager(this);
            dbManager.open();
            // Only the add button is wired here. The other buttons reach buttonOnClick, which is
            // public and takes a View, the form a layout onClick handler needs.
            addTkBtn.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dbManager is null when onCreate took the warning branch.
        if (dbManager != null) {
            dbManager.close();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add_button:

                String artikel = addArtikelEditText.getText().toString();

                String anzahl = addAnzahlEditText.getText().toString();
                String datum = null;
                // getMonth is zero-based, hence the +1. Day and month get a leading zero, so day 5
                // with month index 2 becomes "05.03." followed by the year.
                DatePicker dp_datum = (DatePicker) findViewById(R.id.edittext_add_datum);
                String day_string = String.valueOf(dp_datum.getDayOfMonth());
                if (day_string.length() == 1) {
                    day_string = "0" + day_string;

                }
                String month_string = String.valueOf(dp_datum.getMonth() + 1);
                if (month_string.length() == 1) {
                    month_string = "0" + month_string;

                }
                String year_string = String.valueOf(dp_datum.getYear());
                datum = day_string + "." + month_string + "." + year_string;

                // Stays null at this point in month mode; it is computed further down once the
                // input has passed the checks.
                String enddatum = null;
                if (index == "manuelleingabe") {
                    DatePicker dp_enddatum = (DatePicker) findViewById(R.id.edittext_add_enddatum);
                    String endday_string = String.valueOf(dp_enddatum.getDayOfMonth());
                    if (endday_string.length() == 1) {
                        endday_string = "0" + endday_string;

                    }
                    String endmonth_string = String.valueOf(dp_enddatum.getMonth() + 1);
                    if (endmonth_string.length() == 1) {
                        endmonth_string = "0" + endmonth_string;

                    }
                    String endyear_string = String.valueOf(dp_enddatum.getYear());
                    enddatum = endday_string + "." + endmonth_string + "." + endyear_string;
                }

                RadioGroup schubladeGroup = (RadioGroup) findViewById(R.id.edittext_add_schublade);
                // With nothing checked this is -1, findViewById finds no view, and schublade
                // becomes empty, so the check below stops the save.
                int selected = schubladeGroup.getCheckedRadioButtonId();
                // if you just want to get the selected value as string, do this:
                RadioButton selectedButton = (RadioButton) findViewById(selected);
                String schublade = selectedButton != null ? selectedButton.getText().toString() : "";

                String haltbark;
                if (index == "monateingabe") {
                    haltbark = addHaltbarkeitEditText.getText().toString();
                } else {

                    // In manual mode any text left in the hidden shelf-life field is ignored.
                    haltbark = "---";
                }


//Test für Null Eingaben
                if (artikel.isEmpty()) {
                    Toast.makeText(this, "Artikel darf nicht leer sein", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (anzahl.isEmpty()) {
                    Toast.makeText(this, "Anzahl darf nicht leer sein", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (schublade.isEmpty()) {
                    Toast.makeText(this, "Schublade darf nicht leer sein", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only month mode needs a shelf life; in manual mode haltbark is "---" and never
                // empty.
                if (haltbark.isEmpty() && index == "monateingabe") {
                    Toast.makeText(this, "Haltbarkeit darf nicht leer sein", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (index == "monateingabe") {
                    // datum was built above as day.month.year, so the split gives three numeric
                    // parts, and the day keeps its leading zero as text.
                    String[] parts = datum.split("\\.");
                    String startTag = parts[0];
                    Integer startMonat = Integer.valueOf(parts[1]);
                    Integer startJahr = Integer.valueOf(parts[2]);
                    Integer endMonat;
                    String endMonatString;
                    String endTag = startTag;
                    Integer endJahr;
                    // The year advances once for every 12 months: 30 months from June gives
                    // December two years later. A day past the end month's last day becomes that
                    // last day, so 31.01 plus 1 month yields 28.02. A non-numeric shelf life
                    // throws here.
                    if (startMonat + Integer.valueOf(haltbark) > 12) {
                        // Example: start month 11 and shelf life 3 give 14, so the month is (13 %
                        // 12) + 1 = 2 and the year grows by 13 / 12 = 1.
                        endMonat = (startMonat + Integer.valueOf(haltbark) - 1) % 12 + 1;
                        if (String.valueOf(endMonat).length() == 1) {
                            endMonatString = "0" + endMonat;
                        } else {
                            endMonatString = String.valueOf(endMonat);
                        }
                        endJahr = startJahr + (startMonat + Integer.valueOf(haltbark) - 1) / 12;
                    } else {
                        // Up to month 12 no wrap is needed: month 4 plus 8 gives 12 in the same
                        // year.
                        endMonat = startMonat + Integer.valueOf(haltbark);
                        if (String.valueOf(endMonat).length() == 1) {
                            endMonatString = "0" + endMonat;
                        } else {
                            endMonatString = String.valueOf(endMonat);
                        }
                        endJahr = startJahr;
                    }

                    // GregorianCalendar months are zero-based, hence endMonat - 1.
                    // getActualMaximum accounts for leap years and gives 29 for February of a leap
                    // year.
                    int letzterTag = new GregorianCalendar(endJahr, endMonat - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (Integer.valueOf(startTag) > letzterTag) {
                        endTag = String.valueOf(letzterTag);
                    }
                    // An unclamped day keeps its leading zero from datum, and a clamped day is 28
                    // to 31, so the day part always has two digits.
                    enddatum = endTag + "." + endMonatString + "." + endJahr;
                }

                dbManager.insert(artikel, anzahl, datum, schublade, haltbark, enddatum);
                // With CLEAR_TOP, an existing TkListActivity in the task has the activities above
                // it, this one included, cleared, so no new list is stacked on top.
                Intent main = new Intent(AddTkActivity.this, TkListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);

                break;
        }
    }


    /**
     * Switches the end-date form between its two modes or opens the shelf-life reference screen.
     * Each mode branch shows only its own mode's controls, hides the other mode's, and sets index,
     * which onClick reads at save time.
     */
    public void buttonOnClick(View v) {
        switch (v.getId()) {
            case R.id.button_info:

                Intent inf = new Intent(this, Haltbarkeiten.class);
                startActivity(inf);

                break;

            case R.id.button_enddatum_manuell:
                index = "manuelleingabe";
                edittext_add_haltbarkeit = (EditText) findViewById(R.id.edittext_add_haltbarkeit);
                edittext_add_haltbarkeit.setVisibility(View.GONE);
                button_info = (Button) findViewById(R.id.button_info);
                button_info.setVisibility(View.GONE);
                button_enddatum_manuell = (Button) findViewById(R.id.button_enddatum_manuell);
                button_enddatum_manuell.setVisibility(View.GONE);
                edittext_add_enddatum = (DatePicker) findViewById(R.id.edittext_add_enddatum);
                edittext_add_enddatum.setVisibility(View.VISIBLE);
                button_enddatum_monat = (Button) findViewById(R.id.button_enddatum_monat);
                button_enddatum_monat.setVisibility(View.VISIBLE);

                break;

            case R.id.button_enddatum_monat:
                index = "monateingabe";
                edittext_add_haltbarkeit = (EditText) findViewById(R.id.edittext_add_haltbarkeit);
                edittext_add_haltbarkeit.setVisibility(View.VISIBLE);
                button_info = (Button) findViewById(R.id.button_info);
                button_info.setVisibility(View.VISIBLE);
                button_enddatum_manuell = (Button) findViewById(R.id.button_enddatum_manuell);
                button_enddatum_manuell.setVisibility(View.VISIBLE);
                edittext_add_enddatum = (DatePicker) findViewById(R.id.edittext_add_enddatum);
                edittext_add_enddatum.setVisibility(View.GONE);
                button_enddatum_monat = (Button) findViewById(R.id.button_enddatum_monat);
                button_enddatum_monat.setVisibility(View.GONE);

                break;
        }
    }
}
