/*
 * Start screen whose two image buttons and two plain buttons all open the same list screen,
 * TkListActivity, each through a fresh Intent.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

public class Home extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);


    }


    /**
     * Dispatches by view id and is public with a View parameter, so a layout onClick attribute can
     * call it; any id not listed does nothing.
     */
    public void buttonOnClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton1:

                Intent inf = new Intent(this, TkListActivity.class);
                startActivity(inf);
                break;

            case R.id.button_1:
                Intent inf1 = new Intent(this, TkListActivity.class);
                startActivity(inf1);
                break;

            case R.id.imageButton2:

                Intent inf2 = new Intent(this, TkListActivity.class);
                startActivity(inf2);
                break;

            case R.id.button_2:
                Intent inf3 = new Intent(this, TkListActivity.class);
                startActivity(inf3);
                break;
        }
    }
}
