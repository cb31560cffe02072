/*
 * Application entry point. onCreate starts two ad SDKs, creates the AppOpenManager that watches
 * activity and process lifecycle, and publishes the app as the static instance. It then registers
 * MyReceiver at runtime, building its intent filter, permission and enabled state from the
 * annotations on its class; with no annotations it uses the defaults of ReceiverRegistration.
 * attachBaseContext runs ContextInstaller once the base context is set. isNetworkConnected and
 * showAlertDialog are helpers used from elsewhere.
 */
package com.brileren.strangerscall.videochatrandom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.startup.ContextInstaller;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brileren.strangerscall.videochatrandom.activities.SearchScreen;
import com.brileren.strangerscall.videochatrandom.naughtbroadcastreceiver.utils.MyReceiver;

import app.ping.EmptyHolder;

import app.base.BaseApplication;
import app.dialog.AlertPopup;
import app.dialog.DialogAnimation;
import app.dialog.DialogListener;
import app.helper.AppHelper;
import app.receiver.ReceiverRegistration;
import app.receiver.annotation.ReceiverActions;
import app.receiver.annotation.ReceiverDataAuthority;
import app.receiver.annotation.ReceiverDataPath;
import app.receiver.annotation.ReceiverDataScheme;
import app.receiver.annotation.ReceiverDataType;
import app.receiver.annotation.ReceiverEnabled;
import app.receiver.annotation.ReceiverPermission;

public class MainApp extends BaseApplication {
   public static MainApp instance;
   public AppHelper helper = null;
   public SearchScreen searchScreen;
   public MyReceiver receiver;
   public EmptyHolder emptyHolder;

   public void onCreate() {
      super.onCreate();
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         public void onInitializationComplete(InitializationStatus initializationStatus) {
         }
      });
      AudienceNetworkAds.initialize(this);
      // The manager gets the app directly and registers itself for callbacks; no field holds it
      // here.
      new AppOpenManager(this);
      instance = this;
      this.receiver = new MyReceiver();
      ReceiverRegistration registration;
      // Build the receiver's intent filter and settings from its annotations
      if (this.receiver.getClass().getAnnotations().length > 0) {
         registration = new ReceiverRegistration(this.receiver);
         ReceiverActions actions = MyReceiver.class.getAnnotation(ReceiverActions.class);
         if (actions != null) {
            for (String action : actions.value()) {
               registration.filter.addAction(action);
            }
         }
         ReceiverPermission permission = MyReceiver.class.getAnnotation(ReceiverPermission.class);
         if (permission != null) {
            registration.permission = permission.value();
         }
         ReceiverEnabled enabled = MyReceiver.class.getAnnotation(ReceiverEnabled.class);
         if (enabled != null) {
            registration.enabled = enabled.value();
         }
         ReceiverDataAuthority authority = MyReceiver.class.getAnnotation(ReceiverDataAuthority.class);
         if (authority != null) {
            String host = authority.host();
            String port = authority.port();
            registration.filter.addDataAuthority(host, port);
         }
         ReceiverDataType dataType = MyReceiver.class.getAnnotation(ReceiverDataType.class);
         if (dataType != null) {
            String type = dataType.value();
            try {
               registration.filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
               // A bad MIME type in the annotation is rethrown unchecked, so onCreate fails rather
               // than registering a partial filter.
               throw new RuntimeException(e);
            }
         }
         ReceiverDataPath dataPath = MyReceiver.class.getAnnotation(ReceiverDataPath.class);
         if (dataPath != null) {
            String path = dataPath.path();
            int type = dataPath.type();
            registration.filter.addDataPath(path, type);
         }
         ReceiverDataScheme dataScheme = MyReceiver.class.getAnnotation(ReceiverDataScheme.class);
         if (dataScheme != null) {
            String scheme = dataScheme.value();
            registration.filter.addDataScheme(scheme);
         }
      } else {
         registration = new ReceiverRegistration(this.receiver);
      }
      // 1 and 2 are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and DISABLED, and the last 1
      // is DONT_KILL_APP, so the app keeps running.
      this.getPackageManager().setComponentEnabledSetting(new ComponentName(this, registration.receiver.getClass()), registration.enabled ? 1 : 2, 1);
      // Registers with the permission and handler gathered on the registration, which are left as
      // the defaults when the annotations don't set them.
      this.registerReceiver(registration.receiver, registration.filter, registration.permission, registration.handler);
   }

   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // super must run first so the base context exists before ContextInstaller uses the app.
      ContextInstaller.install(this);
   }

   public boolean isNetworkConnected() {
      boolean isConnected = false;
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
      ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null when there is no active network, which counts as not
      // connected.
      if (networkInfo != null && networkInfo.isConnected()) {
         isConnected = true;
      }

      return isConnected;
   }

   public void showAlertDialog(Activity context, String title, String msg, String btnname) {
      AlertPopup.Builder builder = new AlertPopup.Builder(context);
      builder.title = title;
      builder.message = msg;
      // -16777216 is 0xFF000000, opaque black in ARGB.
      builder.color = -16777216;
      builder.buttonText = btnname;
      builder.animation = DialogAnimation.POP;
      builder.cancelable = true;
      // The button's listener takes no action.
      builder.listener = new DialogListener() {
         public void onAction() {
         }
      };
      builder.show();
   }
}
