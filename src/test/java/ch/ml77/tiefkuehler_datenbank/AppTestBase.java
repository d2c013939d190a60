package ch.ml77.tiefkuehler_datenbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the tests: the app's database and what the screens hand on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    DBManager db;

    @Before
    public void openDb() {
        db = new DBManager(RuntimeEnvironment.getApplication()).open();
    }

    /** Every stored row in drawer order, its six columns joined by "|". */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        Cursor c = db.fetch();
        for (boolean more = c.getCount() > 0; more; more = c.moveToNext()) {
            rows.add(c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5) + "|" + c.getString(6));
        }
        return rows;
    }

    /** Asserts that the activity started the given screen last, and returns its intent. */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
