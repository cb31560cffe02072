/*
 * One shared instance whose callback has an empty body, usable wherever an
 * OnAudioFocusChangeListener is required.
 */
package app.audio;

import android.media.AudioManager;

public final class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final NoOpAudioFocusListener instance = new NoOpAudioFocusListener();

    @Override
    public final void onAudioFocusChange(int i) {
    }
}
