// Stand-in for WebRTC's AudioSource: no microphone is opened.
package org.webrtc;

public class AudioSource {
}
