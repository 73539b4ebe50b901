/*
 * Screen state hooks for toggling the loading state, cancelling and retrying.
 */
package app.presenter.views;

public interface ScreenStateListener {

    void setLoading(boolean loading);
    void onCancel();

    void onRetry();
}
