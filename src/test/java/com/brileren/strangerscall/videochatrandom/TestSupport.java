/*
 * Polls a condition while alternating runs of the main looper with short real sleeps, and dumps
 * the texts of a dialog's view tree. The private constructor keeps the class to static use.
 */
package com.brileren.strangerscall.videochatrandom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Waits for work that crosses real threads (HTTP, Socket.IO, MQTT) while running the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idle first, so the condition is checked after any work already posted has run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met right at the
            // deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The 20 ms sleep gives other threads time to progress between rounds.
            Thread.sleep(20);
        }
    }

    /** The texts shown in a dialog, one a line. */
    public static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        // Every TextView is included, even empty or hidden ones, unlike the screen dump in
        // StartApp.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
