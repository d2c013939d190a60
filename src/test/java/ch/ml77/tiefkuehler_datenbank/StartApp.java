/*
 * Runs the app's start screen in Robolectric as a test. It takes the launcher activity from the
 * package manager's launch intent, so it follows the manifest rather than a named class. It sets
 * the activity up, prints the visible texts of its view tree, and saves a PNG of the drawn window.
 * Native graphics mode is needed so that drawing the decor view paints real pixels into the
 * bitmap.
 */
package ch.ml77.tiefkuehler_datenbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: opens the manifest's launcher activity, prints the texts that
 * its screen shows and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through to a visible window, so the decor view has been laid
        // out and has a non-zero size. Bitmap.createBitmap rejects a width or height of 0.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Gestartet: " + launcher.getSimpleName());
        printTexts(screen);
        Bitmap bild = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bild));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if writing fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bild.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Bild: target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so the children of a hidden
        // group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print here. A view with empty text falls
        // through to its content description, which is shown in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        // Children are visited in order, which gives a depth-first listing that follows the
        // layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
