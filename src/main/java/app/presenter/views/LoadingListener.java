package app.presenter.views;

/**
 * Outcome callbacks of restoring the saved session: one when no legacy user is available and one
 * when the legacy user was restored.
 */
public interface LoadingListener {

    void onLegacyUserRestored();

    void onLegacyUserUnavailable();
}
