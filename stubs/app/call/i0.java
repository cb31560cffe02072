// Stand-in for QuickBlox's QBRTCSession (obfuscated name app.call.i0), made by the client for a
// description (the client's context and EGL base are not needed without media).
package app.call;

import android.content.Context;

import d.i.f.a.e_2;

import java.util.Collection;

import org.webrtc.EglBase;

public class i0 extends i_2 {
    public i0(e0 client, r0 description, Context context, EglBase eglBase, Collection<e_2> clientCallbacks) {
        super(client, description, clientCallbacks);
    }
}
