package app.helper;

/**
 * Holder type of MainApp.helper, which stays null; nothing reads it.
 */
public class AppHelper {
}
