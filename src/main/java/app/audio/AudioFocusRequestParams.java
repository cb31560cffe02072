/*
 * Empty final class used as the type of AudioFocusManager's request parameters, which that
 * constructor can create as a default.
 */
package app.audio;

public final class AudioFocusRequestParams {
}
