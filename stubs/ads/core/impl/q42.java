// Stand-in for the ad SDK's ad request source under its obfuscated name: a holds its ad listeners.
package ads.core.impl;

import java.util.ArrayList;
import java.util.List;

public class q42 {
    public final List<r11> a = new ArrayList<>();
}
