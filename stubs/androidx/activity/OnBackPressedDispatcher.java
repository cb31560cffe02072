// Stand-in for AndroidX Activity's OnBackPressedDispatcher: no callbacks are registered through it, so
// a back press runs the fallback it was built with (the Activity's own default back action).
package androidx.activity;

public class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void onBackPressed() {
        fallback.run();
    }
}
