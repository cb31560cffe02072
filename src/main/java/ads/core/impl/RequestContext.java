/*
 * Holds a d8 request, an untyped payload, an n7 listener and an int attempt, all in final fields
 * set by the constructor.
 */
package ads.core.impl;

import ads.core.impl.d8;
import ads.core.impl.n7;

public final class RequestContext {
    public final d8 request;
    public final Object payload;
    public final n7 listener;
    public final int attempt;

    public RequestContext(d8 request, Object payload, n7 listener, int attempt) {
        this.request = request;
        this.payload = payload;
        this.listener = listener;
        this.attempt = attempt;
    }
}
