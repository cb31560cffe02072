// Stand-in for QuickBlox's QBRTCSurfaceView: the renderer base d.i.f.a.h1.a_2 with the logger and log tag
// it reads.
package com.quickblox.videochat.webrtc.view;

import android.content.Context;
import android.util.AttributeSet;

import d.i.f.a.h1.a_2;

public class QBRTCSurfaceView extends a_2 {
    public static final String e = QBRTCSurfaceView.class.getSimpleName();
    public final d.i.f.a.g1.a_2 d_4 = d.i.f.a.g1.a_2.c(e);

    public QBRTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
