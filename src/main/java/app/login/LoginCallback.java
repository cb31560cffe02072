/*
 * On a successful login, connects a CallService to the keep-alive and call machinery. It registers
 * PingManager's receiver and schedules a repeating wakeup alarm that fires that broadcast. It then
 * gives PingManager a PingFailureHandler, creates the call client, attaches a SessionListener to
 * the chat connection and starts the client. callClient is assigned before SessionListener and
 * ClientListenerFactory need it. Both paths end in notifyLoginResult: true with no message on
 * success, or false with error text on failure.
 */
package app.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.services.CallService;

import d.i.b.c0;
import d.i.c.c_2;
import d.i.c.k.a_2;
import app.call.e0;
import app.call.f0;

import app.ping.PingManager;
import app.support.ClientListenerFactory;
import app.support.ServiceSetup;

public class LoginCallback implements c_2 {

    public final CallService service;

    public LoginCallback(CallService callService) {
        this.service = callService;
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        QBUser qBUser = (QBUser) obj;
        CallService callService = this.service;
        PingManager.context = callService;
        // From API 33 a context-registered receiver must declare its export state, and
        // RECEIVER_NOT_EXPORTED keeps this action inside the app; older versions use the
        // two-argument overload.
        if (android.os.Build.VERSION.SDK_INT >= 33) callService.registerReceiver(PingManager.receiver, new IntentFilter("com.quickblox.chat.ping.ACTION"), Context.RECEIVER_NOT_EXPORTED);
        else callService.registerReceiver(PingManager.receiver, new IntentFilter("com.quickblox.chat.ping.ACTION"));
        PingManager.alarmManager = (AlarmManager) callService.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the same action matches any earlier PendingIntent, so a repeated
        // login reuses it rather than adding another.
        PingManager.pendingIntent = PendingIntent.getBroadcast(callService, 0, new Intent("com.quickblox.chat.ping.ACTION"), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = PingManager.alarmManager;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long interval = PingManager.PING_INTERVAL_MS;
        // The first fire is one interval ahead, e.g. elapsedRealtime + 60000 ms, then roughly
        // every 60 s. Inexact repeating lets the system batch the alarms, and the WAKEUP type
        // keeps pings going while the device sleeps.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime + interval, interval, PingManager.pendingIntent);
        PingManager pingManager;
        // Creating the shared instance under the class lock stops concurrent logins from making
        // two.
        synchronized (PingManager.class) {
            if (PingManager.instance == null) {
                PingManager.instance = new PingManager();
            }
            pingManager = PingManager.instance;
        }
        PingFailureHandler pingFailureHandler = new PingFailureHandler(callService);
        if (pingManager == null) {
            throw null;
        }
        PingManager.pingFailedListener = pingFailureHandler;
        this.service.callClient = e0.k(this.service.getApplicationContext());
        c0 connection = this.service.chatService.l();
        SessionListener sessionListener = new SessionListener(this.service);
        if (connection == null) {
            throw null;
        }
        connection.c.add(sessionListener);
        f0.d = true;
        ServiceSetup.prepare(this.service);
        this.service.callClient.h(ClientListenerFactory.create(this.service));
        this.service.callClient.l();
        this.service.notifyLoginResult(true, null);
    }

    @Override
    public void a(a_2 qBResponseException) {
        new StringBuilder().append("login onError ").append(qBResponseException.getMessage());
        // Falls back to fixed text when the exception has no message, so the failure result always
        // carries a non-null string.
        this.service.notifyLoginResult(false, qBResponseException.getMessage() != null ? qBResponseException.getMessage() : "Login error");
    }
}
