// Stand-in for a merged static-helper class that the decompiler named TransferThreadPool (it is not
// the AWS class). It holds the static members the app calls; here, the Volley request queue.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class TransferThreadPool {

    private static Queue queue;

    private TransferThreadPool() {
    }

    /** A real Volley RequestQueue whose a(...) adds a request. */
    public static final class Queue extends RequestQueue {

        Queue(Context context) {
            super(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        }

        public <T> Request<T> a(Request<T> request) {
            return add(request);
        }
    }

    /** The app's one request queue, started on first use. */
    public static synchronized Queue Y(Context context) {
        if (queue == null) {
            queue = new Queue(context.getApplicationContext());
            queue.start();
        }
        return queue;
    }
}
