// Stand-in for QuickBlox's delete-user query (obfuscated name d.i.a.b.v): removes the user with the
// given id (answer: null); an unknown id answers error 404.
package d.i.a.b;

import com.quickblox.users.model.QBUser;

import d.i.c.k.a_2;

public class v extends s {
    public final QBUser user;

    public v(QBUser user) {
        this.user = user;
    }

    @Override
    protected Object perform() throws a_2 {
        if (users.remove(user.getId()) == null) {
            throw new a_2(404, "Entity you are looking for was not found");
        }
        if (sessionUser != null && user.getId().equals(sessionUser.getId())) {
            sessionUser = null;
        }
        return null;
    }
}
