// Stand-in for the ad SDK's holder of the view a native ad is shown in.
package ads.core.impl;

public class AdViewHolder {
}
