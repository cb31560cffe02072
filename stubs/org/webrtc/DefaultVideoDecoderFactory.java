// Stand-in for WebRTC's DefaultVideoDecoderFactory: no codecs; only passed to the factory builder.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
