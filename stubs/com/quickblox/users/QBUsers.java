// Stand-in for QuickBlox's QBUsers.getUsersByIDs: a users query answered from the users kept in memory
// (d.i.a.b.s.users), without their passwords, as the server answers it.
package com.quickblox.users;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.model.QBUser;

import d.i.a.b.s;

import java.util.ArrayList;
import java.util.Collection;

public class QBUsers {

    public static s getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder paging) {
        return new s() {
            @Override
            protected Object perform() {
                ArrayList<QBUser> found = new ArrayList<>();
                // The paging argument is ignored here.
                for (Integer id : ids) {
                    QBUser stored = users.get(id);
                    if (stored != null) {
                        QBUser user = new QBUser(id);
                        user.setLogin(stored.getLogin());
                        user.setFullName(stored.getFullName());
                        user.setTags(stored.getTags());
                        found.add(user);
                    }
                }
                return found;
            }
        };
    }
}
