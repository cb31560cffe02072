// Stand-in for WebRTC's DataChannel (a parameter type only; no data channels are opened).
package org.webrtc;

public class DataChannel {
}
