/*
 * Holds a session token that can be set, read and cleared.
 */
package ru.mibetec.base.model.session;

public interface Session {
    void setToken(String token);

    String getToken();

    void clear();
}
