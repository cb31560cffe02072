// Stand-in for QuickBlox's QBRTCTypes.QBRTCConnectionState.
package app.call;

public enum ConnectionState {
    QB_RTC_CONNECTION_NEW, QB_RTC_CONNECTION_PENDING, QB_RTC_CONNECTION_CONNECTING, QB_RTC_CONNECTION_CLOSED
}
