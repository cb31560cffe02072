package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

public class ConnectionEventAdapter implements d.i.f.a.e_2.e_3 {

    public final CallScreen screen;

    public ConnectionEventAdapter(final CallScreen screen) {
        this.screen = screen;
    }
}
