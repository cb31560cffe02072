/*
 * Thread that flushes and then releases an AudioTrack, and calls open() on the owner's e field
 * when it finishes.
 */
package ads.core.impl;

import android.media.AudioTrack;

import ads.core.impl.w8;

public final class AudioTrackReleaser extends Thread {
    public final AudioTrack track;
    public final w8 owner;

    public AudioTrackReleaser(final w8 owner, final AudioTrack track) {
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void run() {
        try {
            this.track.flush();
            this.track.release();
        } finally {
            // Inside finally, so owner.e is opened even if flush or release throws.
            this.owner.e.open();
        }
    }
}
