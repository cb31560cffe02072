// Stand-in for the ad SDK's native-ad binder stub: a Binder declaring the calls the native ad answers.
package ads.core.impl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import ads.wrapper.WrappedObject;

/**
 * Declares as abstract methods, each throwing RemoteException, the calls a native ad answers;
 * asBinder returns this object, so the Binder is its own interface, and it does not override
 * onTransact.
 */
public abstract class NativeAdBinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract VideoControllerProxy getVideoController() throws RemoteException;

    public abstract AdViewProxy getAdView() throws RemoteException;

    public abstract String getHeadline() throws RemoteException;

    public abstract List<?> getImagesList() throws RemoteException;

    public abstract List<?> getMediaImages() throws RemoteException;

    public abstract VideoOptions getVideoOptions() throws RemoteException;

    public abstract String getBody() throws RemoteException;

    public abstract AdChoicesInfo getAdChoicesInfo() throws RemoteException;

    public abstract IconImage getIcon() throws RemoteException;

    public abstract String getCallToAction() throws RemoteException;

    public abstract double getStarRating() throws RemoteException;

    public abstract String getPrice() throws RemoteException;

    public abstract String getStore() throws RemoteException;

    public abstract String getAdvertiser() throws RemoteException;

    public abstract Bundle getExtrasBundle() throws RemoteException;

    public abstract String getAdUnitId() throws RemoteException;

    public abstract void setVideoListener(VideoListener listener) throws RemoteException;

    public abstract void setVideoController(VideoControllerCallback callback) throws RemoteException;

    public abstract void setAppEventListener(AppEventListener listener) throws RemoteException;

    public abstract void setAdListener(AdEventListener listener) throws RemoteException;

    public abstract WrappedObject getWrappedAdInternals() throws RemoteException;

    public abstract WrappedObject getVideoContent() throws RemoteException;

    public abstract boolean hasImages() throws RemoteException;

    public abstract void trackImpression() throws RemoteException;

    public abstract boolean hasVideoContent() throws RemoteException;

    public abstract void destroyAd() throws RemoteException;

    public abstract void recordCustomClickGesture2() throws RemoteException;

    public abstract void pauseVideo() throws RemoteException;

    public abstract void recordClick(Bundle bundle) throws RemoteException;

    public abstract boolean handleTouch(Bundle bundle) throws RemoteException;

    public abstract void reportImpression(Bundle bundle) throws RemoteException;
}
