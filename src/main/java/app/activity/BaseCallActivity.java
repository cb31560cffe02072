/*
 * Base for call screens that binds each activity, in onCreate, to one EmptyHolder shared through
 * MainApp.instance and to the SessionManager singleton. Subclasses must call super.onCreate before
 * reading userStore or sessionManager, because both are assigned only there.
 */
package app.activity;

import android.os.Bundle;

import com.brileren.strangerscall.videochatrandom.MainApp;

import app.common.session.SessionManager;
import app.common.ui.base.AppCompatBaseActivity;
import app.ping.EmptyHolder;

public abstract class BaseCallActivity extends AppCompatBaseActivity {

    public SessionManager sessionManager;

    public EmptyHolder userStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp app = MainApp.instance;
        EmptyHolder holder;
        // Lazily creates the shared holder on the application instance.
        synchronized (app) {
            if (app.emptyHolder == null) {
                holder = new EmptyHolder();
                app.emptyHolder = holder;
            } else {
                holder = app.emptyHolder;
            }
        }
        userStore = holder;
        sessionManager = SessionManager.getInstance();
    }
}
