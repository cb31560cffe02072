/*
 * Base SdpObserver that writes one debug log line for each create or set result. Each line is
 * tagged with the runtime class name plus the given tag; nothing else happens.
 */
package app.support;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs the results of creating and setting session descriptions under the given tag; subclasses
 * act on the ones they need.
 */
public class SessionDescriptionObserver implements SdpObserver {

    public String logTag;

    public SessionDescriptionObserver(String logTag) {
        // getClass() is the runtime subclass, so each subclass logs under its own name. An
        // anonymous subclass has a null canonical name, which then appears as null in the tag.
        this.logTag = getClass().getCanonicalName() + " " + logTag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        Log.d(logTag, "onCreateSuccess");
    }

    @Override
    public void onSetSuccess() {
        Log.d(logTag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.d(logTag, "onCreateFailure " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.d(logTag, "onSetFailure " + error);
    }
}
