/*
 * Runs a chat login whose inputs are handed over through static fields and reports the outcome to
 * the caller's PendingIntent. login() fills the statics and starts the service. onStartCommand
 * takes them once, clears the user and passes a LoginCallback holding this service to
 * chatService.login. notifyLoginResult sends the result, and onDestroy tears down ping and chat
 * state only when some login has succeeded.
 */
package com.brileren.strangerscall.videochatrandom.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quickblox.users.model.QBUser;

import app.call.e0;
import app.login.LoginCallback;
import app.ping.PingManager;

import d.i.b.i_2;

/**
 * Keeps the user logged into the chat service while the call screens are in use. login() starts
 * it; LoginCallback then starts the ping alarm and readies the RTC client, and the result goes back
 * through the caller's PendingIntent (code 1002, extras login_result and login_error_message).
 * Stopping the service stops the pings and logs out.
 */
public class CallService extends Service {

    /**
     * Passed as the code on every send(), so the receiver of the PendingIntent can recognise a
     * login result.
     */
    public static final int LOGIN_RESULT_CODE = 1002;

    // The login the next start of the service performs.
    public static QBUser userToLogin;
    /**
     * Read only by the next onStartCommand that finds userToLogin set; a second login() before
     * that start replaces both values.
     */
    public static PendingIntent resultToSend;

    public e0 callClient;
    public i_2 chatService;
    public PendingIntent pendingIntent;
    /**
     * Once true it stays true, and onDestroy uses it to decide whether there is ping and chat
     * state to undo.
     */
    public boolean loggedIn;

    public static void login(Context context, QBUser user, PendingIntent pendingIntent) {
        userToLogin = user;
        resultToSend = pendingIntent;
        context.startService(new Intent(context, CallService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reading the static once and nulling it means a repeated start does not log in again with
        // the same user.
        QBUser user = userToLogin;
        if (user != null) {
            userToLogin = null;
            pendingIntent = resultToSend;
            chatService = i_2.j();
            chatService.login(user, new LoginCallback(this));
        }
        // Not sticky, so after the process is killed the service is not restarted; the statics it
        // reads would be gone by then anyway.
        return START_NOT_STICKY;
    }

    public void notifyLoginResult(boolean success, String errorMessage) {
        // OR-assignment: a later failed login cannot clear an earlier success, so onDestroy still
        // cleans up.
        loggedIn |= success;
        Intent result = new Intent();
        result.putExtra("login_result", success);
        result.putExtra("login_error_message", errorMessage);
        try {
            // A cancelled PendingIntent is only logged; loggedIn has already been updated by then.
            pendingIntent.send(this, LOGIN_RESULT_CODE, result);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs only after a successful login, and in this order: cancel the ping alarm,
        // remove its receiver, then call chatService.h().
        if (loggedIn) {
            PingManager.alarmManager.cancel(PingManager.pendingIntent);
            unregisterReceiver(PingManager.receiver);
            chatService.h();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
