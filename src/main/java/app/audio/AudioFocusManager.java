/*
 * Holds what audio focus handling for a Context needs: the AudioManager, a logger, build info,
 * request parameters and a focus-change listener. It also has mutable fields for whether focus was
 * requested, delayed focus, the platform AudioFocusRequest and the focus state. The constructor
 * only stores the inputs; the mutable fields start at false, null and 0.
 */
package app.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.audio.platform.BuildInfo;
import app.audio.platform.Logger;

public final class AudioFocusManager {
    public final Context context;
    public final Logger logger;
    public final AudioManager audioManager;
    public final BuildInfo build;
    public final AudioFocusRequestParams audioFocusRequest;
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public boolean focusRequested;
    public boolean delayedFocus;
    public AudioFocusRequest focusRequest;
    public int focusState;

    // bits 8 and 16 of i select the default build and audioFocusRequest
    public AudioFocusManager(Context context, Logger logger, AudioManager audioManager, BuildInfo build, AudioFocusRequestParams audioFocusRequest, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, int i) {
        // For example i = 24 replaces both build and audioFocusRequest with new defaults, i = 8
        // replaces only build, and i = 0 keeps both arguments as passed.
        build = (i & 8) != 0 ? new BuildInfo() : build;
        audioFocusRequest = (i & 16) != 0 ? new AudioFocusRequestParams() : audioFocusRequest;
        this.context = context;
        this.logger = logger;
        this.audioManager = audioManager;
        this.build = build;
        this.audioFocusRequest = audioFocusRequest;
        this.audioFocusChangeListener = audioFocusChangeListener;
    }
}
