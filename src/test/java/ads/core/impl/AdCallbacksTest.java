/*
 * Robolectric tests that drive ad callbacks, a native ad binder, web-view handlers, a measurement
 * wrapper, player and audio tasks and a search builder with small hand-made collaborators. Those
 * collaborators record what they receive in the shared events list. Each test builds the object
 * under test directly and then checks events or fields of its collaborators. Executors are given
 * as Runnable::run, so posted work runs at once on the test thread. Flags in
 * ClientRegistry.instance.flagStore are global, so resetFlags turns both back off after every
 * test.
 */
package ads.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import ads.wrapper.ObjectHolder;
import ads.wrapper.WrappedObject;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    /**
     * Shared by the anonymous listeners below and read in call order; JUnit creates a new instance
     * per test, so it starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Records a successful response as the object itself and a failure as the string "failed", so
     * assertions can check both order and identity.
     */
    private final fw1 loadListener = new fw1() {
        @Override
        public void a(it0 response) {
            events.add(response);
        }

        @Override
        public void zza() {
            events.add("failed");
        }
    };

    /**
     * Both flags live on a singleton; without this reset, a test that turns one on would change
     * the outcome of later tests.
     */
    @After
    public void resetFlags() {
        ClientRegistry.instance.flagStore.set(is.R4, false);
        ClientRegistry.instance.flagStore.set(ConfigFlags.adViewAccess, false);
    }

    @Test
    public void appOpenLoadCallbackReportsSuccessAndBothFailurePaths() {
        // Runnable::run makes the loader's executor synchronous, so any work the callback posts
        // has finished when the call returns.
        r42 loader = new r42(Runnable::run);
        AppOpenLoadCallback callback = new AppOpenLoadCallback(loader, loadListener, new q42());
        loader.h = new Object();
        it0 response = new it0();
        // First call with the is.R4 flag off: the pending loader.h is cleared and nothing is
        // copied into the response.
        callback.a(response);
        assertNull(loader.h);
        assertNull(response.g.c.a.f);
        // With the flag on, the same call copies loader.d_4 into the response; the listener
        // receives the response both times, hence the two-element list.
        ClientRegistry.instance.flagStore.set(is.R4, true);
        callback.a(response);
        assertSame(loader.d_4, response.g.c.a.f);
        assertEquals(Arrays.asList(response, response), events);

        // With a load in progress: its app-open callbacks get the error, and (flag on) the loader's state on its executor.
        events.clear();
        // Installing a load that has one app-open callback selects the first failure branch of
        // b(...).
        loader.e.a = new uq0();
        loader.e.a.zzb().listeners.add(new AppOpenCallback() {
            @Override
            public void onAdFailedToLoad(String reason) {
            }

            @Override
            public void onAdEvent(String eventData) {
            }

            // Only onAdResult records anything, so events.get(0) is the im built from the zk1
            // error.
            @Override
            public void onAdResult(im resultData) {
                events.add(resultData);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        callback.b(new zk1("no fill"));
        im error = (im) events.get(0);
        assertEquals("no fill", error.d);
        // The same im object is also stored in loader.d_4.a, and the load listener's "failed"
        // follows it.
        assertSame(error, loader.d_4.a);
        assertEquals("failed", events.get(1));

        // Without one: the loader's state gets the error and the request source's ad listeners are told.
        events.clear();
        // Clearing loader.e.a selects the other failure branch, which uses the q42 source given to
        // the new callback.
        loader.e.a = null;
        q42 source = new q42();
        source.a.add(() -> events.add("listener"));
        new AppOpenLoadCallback(loader, loadListener, source).b(new zk1("timeout"));
        assertEquals("timeout", loader.d_4.a.d);
        // The order matters: the source's listener runs before the load listener's failure call.
        assertEquals(Arrays.asList("listener", "failed"), events);
    }

    @Test
    public void nativeAdBinderHandsCallsToTheAdAndItsAssets() throws Exception {
        // The ad's executor runs inline, so custom clicks are in ad.customClicks as soon as each
        // call returns.
        NativeAdImpl ad = new NativeAdImpl(Runnable::run);
        NativeAdAssets assets = new NativeAdAssets();
        assets.headline = "headline";
        assets.texts.put("store", "store");
        assets.starRating = 4.5;
        assets.mediaImages.add("image");
        NativeAdBinder binder = new NativeAdBinder("unit", ad, assets);
        assertEquals(Arrays.asList("headline", "store", 4.5, "unit"),
                Arrays.asList(binder.getHeadline(), binder.getStore(), binder.getStarRating(), binder.getAdUnitId()));

        // Media images only with a media source.
        assertFalse(binder.hasImages());
        // With no media source the list is empty even though assets holds one image; setting
        // mediaSource makes that same list come back.
        assertEquals(Collections.emptyList(), binder.getMediaImages());
        assets.mediaSource = new Object();
        assertEquals(assets.mediaImages, binder.getMediaImages());

        // The ad view only while its flag is on.
        ad.adView = new AdViewProxy();
        // adViewAccess is off here, so the view stays hidden until the flag is set.
        assertNull(binder.getAdView());
        ClientRegistry.instance.flagStore.set(ConfigFlags.adViewAccess, true);
        assertSame(ad.adView, binder.getAdView());

        VideoControllerCallback controller = new VideoControllerCallback() {
        };
        binder.setVideoController(controller);
        assertSame(controller, ad.mediaState.videoCallback.get());
        // getWrappedAdInternals puts the ad itself inside an ObjectHolder.
        assertSame(ad, ((ObjectHolder<?>) binder.getWrappedAdInternals()).wrapped);

        // A custom click needs an ad view holder; it runs on the ad's executor and tells whether the view is tracked.
        binder.recordCustomClickGesture2();
        ad.adViewHolder = new AdViewHolder();
        binder.recordCustomClickGesture2();
        ad.adViewHolder = new TrackedAdViewHolder();
        binder.recordCustomClickGesture2();
        // The call without a holder records nothing; the plain holder gives false and the tracked
        // one true, so exactly two entries remain.
        assertEquals(Arrays.asList(false, true), ad.customClicks);

        Bundle click = new Bundle();
        binder.recordClick(click);
        // handleTouch returns true for this bundle, and the recorded click is the same Bundle
        // instance.
        assertTrue(binder.handleTouch(click));
        assertSame(click, ad.clicks.get(0));
        ad.listeners.video = true;
        assertTrue(binder.hasVideoContent());
        // destroyAd clears the video state that listeners.video had set.
        binder.destroyAd();
        assertFalse(binder.hasVideoContent());
    }

    @Test
    public void webViewHandlersShowTheOverlayAndRenderTheVideo() throws Exception {
        // Robolectric's application context allows a real web view; it starts GONE so the test can
        // show that the listener makes it visible.
        AdWebView webView = new AdWebView(RuntimeEnvironment.getApplication());
        webView.setVisibility(View.GONE);
        OverlayController overlay = new OverlayController();
        // The parameter map is empty: showing the view and marking the overlay shown need no
        // parameters.
        new NativeOverlayListener(overlay).onEvent(webView, Collections.emptyMap());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(overlay.state.overlayShown);

        NativeVideoLoader loader = new NativeVideoLoader();
        org.json.JSONObject video = new org.json.JSONObject();
        video.put("url", "video");
        // render returns a pending result that completes only after the web view's client reports
        // the video as rendered.
        PendingResult result = new NativeVideoRenderer(loader, video).render(webView);
        // Size mode 4 results when the loader's adConfig has no video settings; the second render,
        // with settings present, gives 5.
        assertEquals(4, webView.sizeSpec.mode);
        // The script sent to the web view passes the video JSON exactly as it was built.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"google.afma.nativeAds.renderVideo\", {\"url\":\"video\"}"));
        assertFalse(result.isDone());
        ((AdWebViewClient) webView.getWebViewClient()).videoRenderListener.onVideoRendered();
        // The client's render listener has fired, so the result is now done and yields the same
        // web view.
        assertSame(webView, result.get());
        loader.adConfig.videoSettings = new Object();
        new NativeVideoRenderer(loader, video).render(webView);
        assertEquals(5, webView.sizeSpec.mode);
    }

    @Test
    public void displayMeasurementWrapperCallsTheRemoteAdAndSurvivesItsFailures() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Every remote call succeeds: zzr records "prepared", g2 records the unwrapped view, and
        // zzp's true becomes start()'s result.
        DisplayMeasurementWrapper measurement = new DisplayMeasurementWrapper(new pv() {
            @Override
            public void zzr() {
                events.add("prepared");
            }

            @Override
            public void g2(WrappedObject wrapped) {
                events.add(((ObjectHolder<?>) wrapped).wrapped);
            }

            @Override
            public boolean zzp() {
                return true;
            }
        });
        measurement.setView(view);
        assertTrue(measurement.start());
        // The order shows that zzr runs before the view is handed on through g2.
        assertEquals(Arrays.asList("prepared", view), events);

        // Every remote method throws RemoteException; start() catches them and returns false
        // instead of letting them escape.
        DisplayMeasurementWrapper failing = new DisplayMeasurementWrapper(new pv() {
            @Override
            public void zzr() throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public void g2(WrappedObject wrapped) throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public boolean zzp() throws RemoteException {
                throw new RemoteException();
            }
        });
        failing.setView(view);
        assertFalse(failing.start());
    }

    @Test
    public void playerAndAudioTasksDeliverAndRelease() throws Exception {
        // The task hands the message's payload to its target, which here is events::add.
        new MessageDeliveryTask(new PlayerInternals(), new PlayerMessage(events::add, "payload")).run();
        assertEquals(Collections.singletonList("payload"), events);
        PlayerException failure = new PlayerException("target failed");
        // A PlayerException from the target comes back wrapped in a RuntimeException whose cause
        // is the very same object.
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> new MessageDeliveryTask(new PlayerInternals(),
                new PlayerMessage(payload -> {
                    throw failure;
                }, "payload")).run());
        assertSame(failure, thrown.getCause());

        w8 sink = new w8();
        sink.e.close();
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        AudioTrackReleaser releaser = new AudioTrackReleaser(sink, track);
        // start() is followed by a wait of at most 5000 on sink.e before the track's state is
        // read, so the check waits for the release.
        releaser.start();
        assertTrue(sink.e.block(5000));
        // A released AudioTrack reports STATE_UNINITIALIZED.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());

        // The sink opens again even when the track fails to flush.
        sink.e.close();
        AudioTrack broken = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM) {
            @Override
            public void flush() {
                throw new IllegalStateException();
            }
        };
        // run() is called directly so the flush exception reaches the test; block(1) then shows
        // that sink.e was reopened anyway.
        assertThrows(IllegalStateException.class, new AudioTrackReleaser(sink, broken)::run);
        assertTrue(sink.e.block(1));
    }

    @Test
    public void smallCallbacksHandOnWhatTheirCodeSays() throws Exception {
        s62 host = new s62("request");
        // The zk1 error makes the listener build an r62 from the host's request: first field null,
        // second "request", and the same object stored in host.e.
        Object fallback = new CacheKeyFallbackListener(host).a(new zk1("no cache key"));
        r62 legacy = (r62) host.e;
        assertSame(legacy, fallback);
        assertNull(legacy.a);
        assertEquals("request", legacy.b);

        // SessionCallback passes the s90's two values to the pa0 it receives, joined here as
        // "session=value".
        new SessionCallback(new s90("session", "value")).zza((pa0) values -> events.add(values.a + "=" + values.b));
        assertEquals(Collections.singletonList("session=value"), events);
        // With a u90 as source, zza throws ClassCastException even when given a null callback.
        assertThrows(ClassCastException.class, () -> new SessionCallback(new u90()).zza(null));
    }

    /**
     * Empty implementations give the builder real class names to key extras by.
     */
    static class Adapter implements MediationAdapter {
    }

    static class Event implements CustomEvent {
    }

    @Test
    public void searchRequestBuilderChainsItsSetters() {
        NetworkExtras extras = new NetworkExtras() {
        };
        Bundle adapterExtras = new Bundle();
        Bundle eventExtras = new Bundle();
        zzc builder = new zzc();
        // Every setter returns the same builder, so the calls chain.
        assertSame(builder, builder.zza(extras).zzb(Adapter.class, adapterExtras).zzc(Event.class, eventExtras).zzd("query"));
        // Adapter and custom-event extras are stored under the class's full name; network extras
        // are stored by their own class.
        assertSame(adapterExtras, builder.a.b.getBundle(Adapter.class.getName()));
        assertSame(eventExtras, builder.a.d.getBundle(Event.class.getName()));
        assertSame(extras, builder.a.c.get(extras.getClass()));
        assertEquals("query", builder.b);
    }
}
