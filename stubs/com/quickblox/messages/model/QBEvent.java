// Stand-in for QuickBlox's QBEvent: a push event's message and users (see d.i.d.a_2 for sending).
package com.quickblox.messages.model;

import d.i.c.l.b_2;

public class QBEvent {
    public String message;
    public b_2<Integer> userIds;

    /**
     * Ignored here, while QBEvent keeps the type.
     */
    public void setNotificationType(QBNotificationType notificationType) {
    }

    public void setEnvironment(QBEnvironment environment) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserIds(b_2<Integer> userIds) {
        this.userIds = userIds;
    }
}
