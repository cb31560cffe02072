// Stand-in for the ad SDK's failure notice under its obfuscated name: reports the error to the loader's load state.
package ads.core.impl;

public class o42 implements Runnable {
    private final AppOpenLoadCallback callback;
    private final im error;

    public o42(AppOpenLoadCallback callback, im error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.loader.d_4.K(error);
    }
}
