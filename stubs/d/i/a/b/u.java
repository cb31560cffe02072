// Stand-in for QuickBlox's sign-up query (obfuscated name d.i.a.b.u): stores the user with a new id;
// a blank or taken login answers error 422; without the app credentials in q there is no session to sign up in.
package d.i.a.b;

import com.quickblox.users.model.QBUser;

import d.i.c.k.a_2;

public class u extends s {
    public final QBUser user;

    public u(QBUser user) {
        this.user = user;
    }

    @Override
    protected Object perform() throws a_2 {
        if (q.d().appId == null) {
            throw new a_2(401, "base Required session does not exist");
        }
        if (user == null || user.getLogin() == null || user.getLogin().isEmpty()) {
            throw new a_2(422, "login can't be blank");
        }
        if (findByLogin(user.getLogin()) != null) {
            throw new a_2(422, "login has already been taken");
        }
        return add(user);
    }
}
