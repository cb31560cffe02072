/*
 * Loads an app-open ad, keeps it for up to four hours, and shows it when the process comes to the
 * foreground. Activity callbacks track currentActivity, and the process-lifecycle observer
 * delivers ON_START. On the splash screen a ready ad is shown at once. Otherwise an ad is loaded
 * and a handler task polls for it. A splash pause cancels that poll, and the next resume restarts
 * it with a 4 second window. When the window runs out or the ad is dismissed, a stored flag sends
 * the user to privacy acceptance or to the main screen. The static isShowingAd flag stops a second
 * show while one is on screen.
 */
package com.brileren.strangerscall.videochatrandom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.lifecycle.AppLifecycle;
import app.lifecycle.AppLifecycleObserver;
import app.lifecycle.OnAppLifecycleEvent;
import app.lifecycle.ProcessLifecycleHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brileren.strangerscall.videochatrandom.activities.MainScreenActivity;
import com.brileren.strangerscall.videochatrandom.activities.PrivacyAcceptanceActivity;
import com.brileren.strangerscall.videochatrandom.activities.SplashActivity;

import app.util.TimeUtil;
import app.ads.AppOpenDismissCallback;
import app.ads.AppOpenShowTask;
import app.ads.AppOpenSplashCallback;

import java.util.Date;

import net.idik.lib.cipher.so.CipherClient;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, AppLifecycleObserver {
   public final MainApp application;
   public AppOpenAd appOpenAd = null;
   public AppOpenAd.AppOpenAdLoadCallback loadCallback;
   public long loadTime = 0L;
   /**
    * Static, so every callback that shows or dismisses an ad shares it.
    */
   public static boolean isShowingAd = false;
   public Activity currentActivity;
   /**
    * Set when the splash pauses; only after that does onActivityResumed restart the poll.
    */
   public boolean splashPaused = false;
   public Handler handler;
   public Runnable showRunnable;
   /**
    * Start of the 4 second window the poll measures from.
    */
   public long splashStartTime;

   public AppOpenManager(MainApp application) {
      this.application = application;
      application.registerActivityLifecycleCallbacks(this);
      // Registering in the constructor lets currentActivity be tracked before the first ON_START
      // arrives.
      ProcessLifecycleHolder.instance.registry.addObserver(this);
   }

   @OnAppLifecycleEvent(AppLifecycle.Event.ON_START)
   public void onStart() {
      if (currentActivity instanceof SplashActivity) {
         if (!isShowingAd && isAdAvailable()) {
            AppOpenSplashCallback appOpenSplashCallback = new AppOpenSplashCallback(this);
            appOpenAd.setFullScreenContentCallback(appOpenSplashCallback);
            appOpenAd.show(currentActivity);
         } else {
            loadAd();
            splashStartTime = new Date().getTime();
            // The handler and runnable are kept so onActivityPaused can remove this same posted
            // task.
            if (handler == null || showRunnable == null) {
               handler = new Handler();
               showRunnable = new AppOpenShowTask(this);
            }

            handler.post(showRunnable);
         }
      } else if (!isShowingAd && isAdAvailable()) {
         AppOpenDismissCallback appOpenDismissCallback = new AppOpenDismissCallback(this);
         appOpenAd.setFullScreenContentCallback(appOpenDismissCallback);
         appOpenAd.show(currentActivity);
      } else {
         loadAd();
      }

   }

   public void loadAd() {
      // Does nothing while a fresh ad is held.
      if (!this.isAdAvailable()) {
         this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            public void onAdLoaded(AppOpenAd ad) {
               AppOpenManager.this.appOpenAd = ad;
               // The timestamp taken at load time starts the four-hour age check in isAdAvailable.
               AppOpenManager.this.loadTime = TimeUtil.now();
            }

            // A failed load leaves appOpenAd and loadTime as they were.
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
         };
         AdRequest request = TimeUtil.buildAdRequest();
         MainApp app = this.application;
         // The ad unit id comes from the ADX_APPOPEN preference, with the string resource as the
         // default.
         String adId = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("ADX_APPOPEN", app.getResources().getString(R.string.admob_appopenid));
         AppOpenAd.load(app, adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);


      }
   }

   public boolean isAdAvailable() {
      // A loaded ad is only used within four hours of loading
      boolean wasLoadTimeLessThanNHoursAgo = TimeUtil.now() - this.loadTime < 14400000L;
      return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
   }

   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   public void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
   }

   public void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
      if (activity instanceof SplashActivity && this.splashPaused) {
         this.splashStartTime = TimeUtil.now();
         if (this.handler == null || this.showRunnable == null) {
            this.handler = new Handler();
            // Re-posts itself every 100 ms. For example, after a resume at time t, an ad that
            // loads at t+1.5 s is shown on the next poll, while no ad by t+4 s means the app moves
            // on without one.
            this.showRunnable = new Runnable() {
               public void run() {
                  long currentTime = TimeUtil.now();
                  if (currentTime - AppOpenManager.this.splashStartTime <= 4000L) {
                     if (!AppOpenManager.isShowingAd && AppOpenManager.this.isAdAvailable()) {
                        // Stops any repeat before showing, so the poll can't show the ad twice.
                        AppOpenManager.this.handler.removeCallbacks(this);
                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                           public void onAdDismissedFullScreenContent() {
                              // Clearing the ad stops it from being shown again, and a new one is
                              // loaded after routing.
                              AppOpenManager.this.appOpenAd = null;
                              AppOpenManager.isShowingAd = false;
                              Context splash = SplashActivity.currentActivity;
                              // The flag read here, under the key from CipherClient.tcondpar(),
                              // picks privacy acceptance when false or missing and the main screen
                              // when true.
                              boolean isAccept = splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(), false);
                              if (!isAccept) {
                                 SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, PrivacyAcceptanceActivity.class));
                                 SplashActivity.currentActivity.finish();
                              } else {
                                 MainScreenActivity.start(SplashActivity.currentActivity);
                                 SplashActivity.currentActivity.finish();
                              }

                              AppOpenManager.this.loadAd();
                           }

                           public void onAdFailedToShowFullScreenContent(AdError adError) {
                              // A failed show leaves the splash as a dismissal would.
                              onAdDismissedFullScreenContent();
                           }

                           public void onAdShowedFullScreenContent() {
                              AppOpenManager.isShowingAd = true;
                           }
                        };
                        AppOpenManager.this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        AppOpenManager.this.appOpenAd.show(AppOpenManager.this.currentActivity);
                     } else {
                        AppOpenManager.this.handler.postDelayed(this, 100L);
                     }
                  } else {
                     // The window has expired: no more polling; route the user without an ad.
                     AppOpenManager.this.handler.removeCallbacks(this);
                     Context splash = SplashActivity.currentActivity;
                     boolean tcond = splash.getSharedPreferences(splash.getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(), false);
                     if (!tcond) {
                        SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, PrivacyAcceptanceActivity.class));
                        SplashActivity.currentActivity.finish();
                     } else {
                        MainScreenActivity.start(SplashActivity.currentActivity);
                        SplashActivity.currentActivity.finish();
                     }

                  }
               }
            };
         }

         this.handler.post(this.showRunnable);
      }

   }

   public void onActivityStopped(Activity activity) {
   }

   public void onActivityPaused(Activity activity) {
      if (activity instanceof SplashActivity) {
         this.splashPaused = true;
         if (this.handler != null && this.showRunnable != null) {
            // Stops the poll so a background splash doesn't show an ad or navigate.
            this.handler.removeCallbacks(this.showRunnable);
         }
      }

   }

   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   public void onActivityDestroyed(Activity activity) {
      // Clears currentActivity when any activity is destroyed, whichever activity is current.
      this.currentActivity = null;
   }
}
