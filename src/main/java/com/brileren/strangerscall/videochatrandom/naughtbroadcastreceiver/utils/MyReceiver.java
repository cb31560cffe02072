/*
 * Turns every phone-state broadcast into the stored "BUSY" preference: any state other than idle
 * stores true and idle stores false, so the flag always reflects the latest broadcast that carried
 * a state.
 */
package com.brileren.strangerscall.videochatrandom.naughtbroadcastreceiver.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.ping.PrefsHelper;
import app.receiver.annotation.ReceiverActions;

/**
 * Follows the phone's call state (READ_PHONE_STATE is asked for before calls) and keeps the
 * "BUSY" flag that the random search reads: busy while a phone call rings or is in progress.
 * PHONE_STATE is a system broadcast, so registering without an export flag is allowed.
 */
@ReceiverActions({TelephonyManager.ACTION_PHONE_STATE_CHANGED})
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_STATE may be missing from the intent; in that case the stored flag is left as it
        // was.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (state != null) {
            // The constant is the receiver of equals, so the call never runs on a null; for
            // example, EXTRA_STATE_RINGING stores true and EXTRA_STATE_IDLE stores false.
            PrefsHelper.setBooleanPref("BUSY", !TelephonyManager.EXTRA_STATE_IDLE.equals(state), context);
        }
    }
}
