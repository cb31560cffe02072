package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

public class CallSearchErrorHandler implements d.b.b.q.a_2 {

    public final SearchScreen screen;

    public CallSearchErrorHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(d.b.b.u error) {
    }
}
