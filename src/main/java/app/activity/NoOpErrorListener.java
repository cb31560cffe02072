package app.activity;

public final class NoOpErrorListener implements d.b.b.q.a_2 {

    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {
    }

    @Override
    public final void a(d.b.b.u error) {
        // NO-OP
    }
}
