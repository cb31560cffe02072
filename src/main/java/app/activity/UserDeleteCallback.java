/*
 * Implements c_2 for SearchScreen, but neither b nor a changes the screen or any other state. b
 * only casts its result to Void, so any non-null result of another type would throw
 * ClassCastException.
 */
package app.activity;

import android.os.Bundle;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

import d.i.c.c_2;
import d.i.c.k.a_2;

public class UserDeleteCallback implements c_2 {

    public final SearchScreen screen;

    public UserDeleteCallback(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(Object result, Bundle bundle) {
        Void value = (Void) result;
    }

    @Override
    public void a(a_2 e) {
        // The error message is built but not logged.
        new StringBuilder().append("Current user wasn't deleted from QB ").append(e);
    }
}
