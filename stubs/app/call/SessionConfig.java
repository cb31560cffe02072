// Stand-in for QuickBlox's RTC session settings type (no member is read).
package app.call;

public class SessionConfig {
}
