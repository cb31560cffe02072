// Stand-in for QuickBlox's RTC settings: how long a connection waits for the opponent's offer.
package app.call;

public class DebugConfig {
    // Seconds.
    public static long waitOfferTimeout = 60;
}
