// Stand-in for QuickBlox's QBRTCSessionDescription (obfuscated name app.call.r0): caller, opponents,
// conference type and a new session id (c).
package app.call;

import java.util.List;
import java.util.UUID;

public class r0 {
    public final Integer callerId;
    public final List<Integer> opponents;
    public final s0 conferenceType;
    // Session id.
    public final String c = UUID.randomUUID().toString();

    public r0(Integer callerId, List<Integer> opponents, s0 conferenceType) {
        this.callerId = callerId;
        this.opponents = opponents;
        this.conferenceType = conferenceType;
    }
}
