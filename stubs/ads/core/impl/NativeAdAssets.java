// Stand-in for the ad SDK's native-ad asset holder: the assets as plain fields, the texts by key.
package ads.core.impl;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.wrapper.WrappedObject;

/**
 * Keeps native-ad assets in public fields that each getter returns as is; getText gives null for a
 * key absent from texts.
 */
public class NativeAdAssets {
    public String headline;
    public String body;
    public String callToAction;
    public List<Object> images = new ArrayList<>();
    public List<Object> mediaImages = new ArrayList<>();
    public Object mediaSource;
    public VideoOptions videoOptions;
    public AdChoicesInfo adChoicesInfo;
    public IconImage icon;
    public double starRating;
    public final Map<String, String> texts = new HashMap<>();
    public Bundle extras;
    public WrappedObject videoContent;

    public String getHeadline() {
        return headline;
    }

    public List<?> getImageList() {
        return images;
    }

    public List<?> getMediaImages() {
        return mediaImages;
    }

    public Object getMediaSource() {
        return mediaSource;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public String getBody() {
        return body;
    }

    public AdChoicesInfo getAdChoicesInfo() {
        return adChoicesInfo;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getText(String key) {
        return texts.get(key);
    }

    public Bundle getExtras() {
        return extras;
    }

    public WrappedObject getVideoContent() {
        return videoContent;
    }
}
