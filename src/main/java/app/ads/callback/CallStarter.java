/*
 * A single callback, given the video choice and the opponent's id and name.
 */
package app.ads.callback;

/**
 * Starts a call to the opponent that the match server found.
 */
public interface CallStarter {
    void startConferenceCall(boolean withVideo, String opponentId, String opponentName);
}
