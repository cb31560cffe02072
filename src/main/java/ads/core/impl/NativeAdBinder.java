/*
 * Exposes one native ad across a remote interface by delegating to two objects. NativeAdAssets
 * supplies the displayed content, such as headline, images, rating and price. NativeAdImpl handles
 * video control, listeners, clicks, impressions and teardown. Many calls lock the object they
 * touch, so they serialize with any other code that locks the same NativeAdAssets or NativeAdImpl
 * instance.
 */
package ads.core.impl;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Collections;
import java.util.List;

public final class NativeAdBinder extends NativeAdBinderBase {
    /**
     * Target of the video, listener, click, touch and impression calls, and the lock for listener
     * changes.
     */
    public final NativeAdImpl adImpl;
    /**
     * Returned as-is by getAdUnitId.
     */
    public final String assetId;
    public final NativeAdAssets nativeAd;

    public NativeAdBinder(String assetId, NativeAdImpl adImpl, NativeAdAssets nativeContentAdImpl) {
        this.assetId = assetId;
        this.adImpl = adImpl;
        this.nativeAd = nativeContentAdImpl;
    }

    @Override
  public final VideoControllerProxy getVideoController() throws RemoteException {
        // Reads adImpl.videoControllerSource without taking any lock.
        return this.adImpl.videoControllerSource.get();
    }

    @Override
  public final AdViewProxy getAdView() throws RemoteException {
        // The ad view is only exposed while the config flag is enabled.
        ConfigFlag<Boolean> flag = ConfigFlags.adViewAccess;
        if (!ClientRegistry.instance.flagStore.get(flag).booleanValue()) {
            return null;
        }
        return this.adImpl.adView;
    }

    @Override
  public final String getHeadline() throws RemoteException {
        return this.nativeAd.getHeadline();
    }

    @Override
  public final List<?> getImagesList() throws RemoteException {
        return this.nativeAd.getImageList();
    }

    @Override
  public final List<?> getMediaImages() throws RemoteException {
        // Returns an empty list unless hasImages is true, so callers never get media images
        // without a media source; when it is true, getMediaImages on the assets runs a second
        // time.
        return hasImages() ? this.nativeAd.getMediaImages() : Collections.emptyList();
    }

    @Override
  public final VideoOptions getVideoOptions() throws RemoteException {
        return this.nativeAd.getVideoOptions();
    }

    @Override
  public final String getBody() throws RemoteException {
        return this.nativeAd.getBody();
    }

    @Override
  public final AdChoicesInfo getAdChoicesInfo() throws RemoteException {
        return this.nativeAd.getAdChoicesInfo();
    }

    @Override
  public final IconImage getIcon() throws RemoteException {
        NativeAdAssets adImpl = this.nativeAd;
        // Locks the assets object while reading icon, so the read is ordered with any code holding
        // the same lock.
        synchronized (adImpl) {
            return adImpl.icon;
        }
    }

    @Override
  public final String getCallToAction() throws RemoteException {
        return this.nativeAd.getCallToAction();
    }

    @Override
  public final double getStarRating() throws RemoteException {
        NativeAdAssets adImpl = this.nativeAd;
        synchronized (adImpl) {
            return adImpl.starRating;
        }
    }

    @Override
  public final String getPrice() throws RemoteException {
        NativeAdAssets adImpl = this.nativeAd;
        synchronized (adImpl) {
            // price, store and advertiser are all read as text assets by key through getText,
            // under the same assets lock.
            return adImpl.getText("price");
        }
    }

    @Override
  public final String getStore() throws RemoteException {
        NativeAdAssets adImpl = this.nativeAd;
        synchronized (adImpl) {
            return adImpl.getText("store");
        }
    }

    @Override
  public final String getAdvertiser() throws RemoteException {
        NativeAdAssets adImpl = this.nativeAd;
        synchronized (adImpl) {
            return adImpl.getText("advertiser");
        }
    }

    @Override
  public final Bundle getExtrasBundle() throws RemoteException {
        return nativeAd.getExtras();
    }

    @Override
  public final String getAdUnitId() throws RemoteException {
        // Returns assetId, the first constructor argument, rather than anything read from the ad.
        return this.assetId;
    }

    @Override
  public final void setVideoListener(VideoListener listener) throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        // Listener and callback setters lock adImpl, not nativeAd, so they serialize with
        // destroyAd, pauseVideo and hasVideoContent.
        synchronized (adImpl) {
            adImpl.listeners.setVideoListener(listener);
        }
    }

    @Override
  public final void setVideoController(VideoControllerCallback callback) throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            adImpl.mediaState.videoCallback.set(callback);
        }
    }

    @Override
  public final void setAppEventListener(AppEventListener listener) throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            adImpl.listeners.setAppEventListener(listener);
        }
    }

    @Override
  public final void setAdListener(AdEventListener listener) throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            adImpl.listeners.setAdListener(listener);
        }
    }

    @Override
  public final ads.wrapper.WrappedObject getWrappedAdInternals() throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        // A new ObjectHolder wraps adImpl on every call.
        return new ads.wrapper.ObjectHolder<>(adImpl);
    }

    @Override
  public final ads.wrapper.WrappedObject getVideoContent() throws RemoteException {
        return this.nativeAd.getVideoContent();
    }

    @Override
  public final boolean hasImages() throws RemoteException {
        // True only when the assets report at least one media image and a non-null media source;
        // if either is missing, the result is false.
        return (this.nativeAd.getMediaImages().isEmpty() || this.nativeAd.getMediaSource() == null) ? false : true;
    }

    @Override
  public final void trackImpression() throws RemoteException {
        this.adImpl.trackImpression();
    }

    @Override
  public final boolean hasVideoContent() {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            return adImpl.listeners.hasVideoContent();
        }
    }

    @Override
  public final void destroyAd() {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            adImpl.listeners.destroy();
        }
    }

    @Override
  public final void recordCustomClickGesture2() {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            // The lock on adImpl covers only the holder check and the hand-off; CustomClickTask
            // itself runs later on adImpl.executor.
            AdViewHolder holder = adImpl.adViewHolder;
            if (holder == null) {
                // Without an ad view, the call logs a message and records nothing.
                AdLog.debug("Ad should be associated with an ad view before calling recordCustomClickGesture()");
            } else {
                // tracked is true only for TrackedAdViewHolder instances, including subclasses.
                boolean tracked = holder instanceof TrackedAdViewHolder;
                adImpl.executor.execute(new CustomClickTask(adImpl, tracked));
            }
        }
    }

    @Override
  public final void pauseVideo() throws RemoteException {
        NativeAdImpl adImpl = this.adImpl;
        synchronized (adImpl) {
            adImpl.listeners.pauseVideo();
        }
    }

    @Override
  public final void recordClick(Bundle bundle) throws RemoteException {
        // recordClick, handleTouch and reportImpression pass the bundle straight to adImpl without
        // taking its lock.
        this.adImpl.recordClick(bundle);
    }

    @Override
  public final boolean handleTouch(Bundle bundle) throws RemoteException {
        return this.adImpl.handleTouch(bundle);
    }

    @Override
  public final void reportImpression(Bundle bundle) throws RemoteException {
        this.adImpl.reportImpression(bundle);
    }
}
