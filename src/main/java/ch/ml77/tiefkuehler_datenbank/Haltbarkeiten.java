/*
 * Shows the shelf-life reference layout opened from AddTkActivity; backButtonClick finishes it,
 * returning to the form underneath.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Haltbarkeiten extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_haltbarkeiten);

    }


    public void backButtonClick(View v) {

        finish();
    }
}
