// Stand-in for QuickBlox's QBSettings (obfuscated name d.i.a.b.q): keeps the app id and the account key.
package d.i.a.b;

import android.content.Context;

public class q {
    private static q instance;
    public String appId;
    // Account key.
    public String n;

    public static synchronized q d() {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    public void e(Context context, String appId, String authKey, String authSecret) {
        // Only appId is kept; QBSettings also keeps the keys.
        this.appId = appId;
    }
}
