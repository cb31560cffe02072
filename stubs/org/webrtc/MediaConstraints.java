// Stand-in for WebRTC's MediaConstraints: lists of key/value pairs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    /**
     * Only mandatory pairs; WebRTC's MediaConstraints also has an optional list.
     */
    public final List<KeyValuePair> mandatory = new ArrayList<>();

    public static class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
