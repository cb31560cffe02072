// Stand-in for WebRTC's RtpReceiver (a parameter type only).
package org.webrtc;

/**
 * No members here, unlike WebRTC's RtpReceiver.
 */
public class RtpReceiver {
}
