/*
 * Completion callback for an ap2 load with a success path in a and a failure path in b. Both paths
 * clear loader.h while holding the loader's monitor and then notify the listener under that same
 * monitor. On success, when the is.R4 flag is on, loader.d_4 is copied into the response before it
 * reaches the listener. On failure, an im built from the error goes to the pending request if one
 * exists, or else to loader.d_4 and to a new request obtained from loader.c. In both cases the
 * error is then logged and listener.zza runs.
 */
package ads.core.impl;

import ads.core.impl.ap2;
import ads.core.impl.as;
import ads.core.impl.e52;
import ads.core.impl.ex0;
import ads.core.impl.fw1;
import ads.core.impl.im;
import ads.core.impl.is;
import ads.core.impl.it0;
import ads.core.impl.js;
import ads.core.impl.o42;
import ads.core.impl.q42;
import ads.core.impl.r01;
import ads.core.impl.r11;
import ads.core.impl.r42;
import ads.core.impl.uq0;
import ads.core.impl.xn;

/**
 * Callback run when an app open ad load completes.
 *
 */
public final class AppOpenLoadCallback implements ap2 {
    public final r42 loader;
    public final fw1 listener;
    public final q42 requestSource;

    public AppOpenLoadCallback(r42 loader, fw1 listener, q42 requestSource) {
        this.loader = loader;
        this.listener = listener;
        this.requestSource = requestSource;
    }

    @Override
    public final void a(Object result) {
        it0 response = (it0) result;
        // a and b take the same monitor, so clearing h and notifying the listener never interleave
        // between the two paths.
        synchronized (this.loader) {
            this.loader.h = null;
            as<Boolean> key = is.R4;
            if (xn.d.c.a(key).booleanValue()) {
                r01 info = response.g.c;
                e52 data = this.loader.d_4;
                info.a.f = data;
            }
            this.listener.a(response);
        }
    }

    @Override
    public final void b(Throwable error) {
        // This is read before the lock is taken, and a null result chooses the branch that reports
        // through loader.d_4 and a new request from loader.c(requestSource).
        uq0 request = (uq0) this.loader.e.zzc();
        im ex;
        if (request == null) {
            // With no request there is no zzc().l value to pass, so null goes in its place.
            ex = js.u1(error, null);
        } else {
            ex = js.u1(error, request.zzc().l);
        }
        synchronized (this.loader) {
            this.loader.h = null;
            if (request != null) {
                request.zzb().z0(new ex0(ex));
                as<Boolean> key = is.R4;
                if (xn.d.c.a(key).booleanValue()) {
                    // The o42 task runs on the loader's b executor instead of on this thread.
                    this.loader.b.execute(new o42(this, ex));
                }
            } else {
                e52 data = this.loader.d_4;
                data.K(ex);
                r42 inner = this.loader;
                q42 source = this.requestSource;
                uq0 fallback = (uq0) inner.c(source).zzf();
                fallback.zzc().f.z0(r11::zzp);
            }
            // This step runs after either branch, so every failure is logged with this tag before
            // the listener is told.
            js.P0(ex.c, error, "AppOpenAdLoader.onFailure");
            this.listener.zza();
        }
    }
}
