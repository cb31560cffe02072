// Stand-in for QuickBlox's page of users (the type a users query's response is read as; no member is read).
package com.quickblox.users.model;

public class QBUserPaged {
}
