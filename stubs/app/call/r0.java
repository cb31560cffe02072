// Stand-in for QuickBlox's QBRTCSessionDescription (obfuscated name app.call.r0): caller, opponents,
// conference type, a new session id (c) and the user info.
package app.call;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class r0 {
    public final Integer callerId;
    public final List<Integer> opponents;
    public final s0 conferenceType;
    // Session id.
    public final String c = UUID.randomUUID().toString();
    // Extra values sent with the call.
    public Map<String, String> userInfo;

    public r0(Integer callerId, List<Integer> opponents, s0 conferenceType) {
        this.callerId = callerId;
        this.opponents = opponents;
        this.conferenceType = conferenceType;
    }
}
