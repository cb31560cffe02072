/*
 * Holds one WebRTC AudioTrack in a public field that callers can read or replace.
 */
package app.call;

import org.webrtc.AudioTrack;

public class AudioTrackHolder {

    public AudioTrack track;

    public AudioTrackHolder(AudioTrack audioTrack) {
        this.track = audioTrack;
    }
}
