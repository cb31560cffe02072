// Stand-in for QuickBlox's QBPushNotifications (obfuscated name d.i.d.a_2): createEvent's query records
// the event in sent and succeeds with it; no push is delivered.
package d.i.d;

import com.quickblox.messages.model.QBEvent;

import d.i.a.b.s;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<QBEvent> sent = new ArrayList<>();

    public static s a(QBEvent event) {
        return new s() {
            @Override
            protected Object perform() {
                sent.add(event);
                return event;
            }
        };
    }
}
