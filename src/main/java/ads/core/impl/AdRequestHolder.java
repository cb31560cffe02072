/*
 * Pairs a JSON callback object with a gc1 value, held in two final fields that only the
 * constructor sets.
 */
package ads.core.impl;

import ads.core.impl.gc1;

import org.json.JSONObject;

public final class AdRequestHolder {
    public final JSONObject callback;
    public final gc1 requestInfo;

    public AdRequestHolder(JSONObject callback, gc1 requestInfo) {
        this.callback = callback;
        this.requestInfo = requestInfo;
    }
}
