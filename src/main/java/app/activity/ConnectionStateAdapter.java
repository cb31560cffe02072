package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

public class ConnectionStateAdapter implements d.i.f.a.e_2.d_2 {

    public final CallScreen screen;

    public ConnectionStateAdapter(final CallScreen screen) {
        this.screen = screen;
    }
}
