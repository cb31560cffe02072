package ads.core.impl;

import ads.core.impl.gc1;

import k.a.c_2;

public final class AdRequestHolder {
    public final c_2 callback;
    public final gc1 requestInfo;

    public AdRequestHolder(c_2 callback, gc1 requestInfo) {
        this.callback = callback;
        this.requestInfo = requestInfo;
    }
}
