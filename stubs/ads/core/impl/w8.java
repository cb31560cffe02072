// Stand-in for ExoPlayer's audio sink (shaded in the ad SDK): e is open while no audio track is being released.
package ads.core.impl;

import android.os.ConditionVariable;

public class w8 {
    public final ConditionVariable e = new ConditionVariable(true);
}
