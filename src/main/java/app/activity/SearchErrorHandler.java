package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;

/**
 * Error listener for requests of {@link SearchScreen}; errors are ignored.
 */
public class SearchErrorHandler implements d.b.b.q.a_2 {

    public final SearchScreen screen;

    public SearchErrorHandler(final SearchScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(d.b.b.u error) {
    }
}
