package app.context;

/**
 * Told when the courier's session ends, so the application can drop the token and its caches.
 */
public interface OnLogoutCallback {

    void onLogout();
}
