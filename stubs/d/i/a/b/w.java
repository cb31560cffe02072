// Stand-in for QuickBlox's sign-in query (obfuscated name d.i.a.b.w): checks login and password against
// the stored users and makes the user the session user; otherwise answers error 401.
package d.i.a.b;

import com.quickblox.users.model.QBUser;

import d.i.c.k.a_2;

import java.util.Objects;

public class w extends s {
    public final QBUser user;

    public w(QBUser user) {
        this.user = user;
    }

    @Override
    protected Object perform() throws a_2 {
        QBUser stored = user == null || user.getLogin() == null ? null : findByLogin(user.getLogin());
        if (stored == null || !Objects.equals(stored.getPassword(), user.getPassword())) {
            throw new a_2(401, "Unauthorized");
        }
        sessionUser = copy(stored);
        return copy(stored);
    }
}
