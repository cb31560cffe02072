// Stand-in for QuickBlox's session-state holder.
package app.call;

public class SessionStates {
    // Ordinal 3 is the closed session.
    public enum SessionState {
        QB_RTC_SESSION_NEW, QB_RTC_SESSION_PENDING, QB_RTC_SESSION_CONNECTING, QB_RTC_SESSION_CLOSED
    }
}
