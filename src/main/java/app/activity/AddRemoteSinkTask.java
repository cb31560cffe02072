/*
 * Runnable that makes the call activity's remote renderer visible and then attaches the given
 * remote video track to it as a sink; an exception from either step is printed and swallowed.
 */
package app.activity;

import android.view.View;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import org.webrtc.VideoTrack;

public class AddRemoteSinkTask implements Runnable {
    public final CallActivity activity;
    public final VideoTrack track;

    public AddRemoteSinkTask(CallActivity activity, VideoTrack track) {
        this.activity = activity;
        this.track = track;
    }

    @Override
    public void run() {
        try {
            activity.remoteRenderer.setVisibility(View.VISIBLE);
            track.addSink(activity.remoteRenderer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
