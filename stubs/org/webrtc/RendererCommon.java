// Stand-in for WebRTC's RendererCommon (only the RendererEvents type is used).
package org.webrtc;

public class RendererCommon {
    /**
     * Empty here; WebRTC's declares frame callbacks.
     */
    public interface RendererEvents {
    }
}
