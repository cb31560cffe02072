/*
 * Implements both the success and the error callback with empty bodies, so results and errors are
 * discarded.
 */
package app.support;

import android.os.Bundle;

import d.i.c.c_2;
import d.i.c.k.a_2;

public class EmptyCallback<T> implements c_2<T> {

    @Override
    public void b(T result, Bundle params) {

    }

    @Override
    public void a(a_2 e) {

    }
}
