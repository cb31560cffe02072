/*
 * Follows the chain of screens by taking the intent each activity starts next and building that
 * activity in turn, up to four screens. Between screens it advances the main looper in half-second
 * steps while also sleeping for real, so work on other threads can post its results back. Each
 * screen is laid out at a fixed 720 by 1280 pixels before it is drawn, matching the 360 by 640 dp
 * xhdpi qualifiers.
 */
package com.brileren.strangerscall.videochatrandom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher under Robolectric, doing the host's part only: builds the
 * launcher activity from the manifest and runs the main looper so the app moves on as on a phone.
 * For each screen it prints the activity's name and visible text and saves a PNG under
 * target/screens/. Not a test: it asserts nothing. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Stops after four screens, or earlier when a screen starts no next activity.
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            // The class name from the intent is loaded by reflection and must name an Activity
            // subclass.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            show(activity, screen);
            // Cleared so that the wait below runs until a new start is seen.
            intent = null;
            // At most 40 steps: 4 s of real sleep and 20 s of looper time.
            for (int step = 0; step < 40 && intent == null; step++) {
                // The real sleep lets background threads finish and post to the main looper.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        // Runs pending main-thread work so that the screen is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("SCREEN " + screen + ": " + activity.getClass().getName() + "\n" + text);
        // 360 by 640 dp at xhdpi, twice the base density, is 720 by 1280 px, so the view is
        // measured exactly to the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen number comes first, so the files sort in the order the screens appeared.
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens if missing; the result is ignored, and an existing folder is left
        // as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not shown hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the printout lists only words that can be seen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
