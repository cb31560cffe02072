// Stand-in for QuickBlox's QBUser: a plain user record.
package com.quickblox.users.model;

import d.i.c.l.b_2;

/**
 * A plain mutable user record whose getters and setters store and return fields unchanged, without
 * validation.
 */
public class QBUser {
    private Integer id;
    private String fullName;
    private String login;
    private String password;
    private b_2<String> tags;

    public QBUser() {
    }

    public QBUser(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public b_2<String> getTags() {
        return tags;
    }

    public void setTags(b_2<String> tags) {
        this.tags = tags;
    }
}
