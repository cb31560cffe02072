// Stand-in for the ad SDK's ad view holder whose clicks are tracked.
package ads.core.impl;

public class TrackedAdViewHolder extends AdViewHolder {
}
