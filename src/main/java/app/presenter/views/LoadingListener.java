package app.presenter.views;

/**
 * Two-event loading callbacks: one when loading starts and one when it finishes.
 */
public interface LoadingListener {

    void onLoadingFinished();

    void onLegacyUserUnavailable();
}
