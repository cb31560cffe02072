package app.base;

import android.app.Application;

/**
 * Base of the app's Application class. MainApp builds on it and installs its own start-up helpers
 * from attachBaseContext and onCreate.
 */
public class BaseApplication extends Application {
}
