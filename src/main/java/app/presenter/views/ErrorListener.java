/*
 * Callbacks for closing, and for showing an error or a message given as an int resource.
 */
package app.presenter.views;

public interface ErrorListener {
    void onClose();

    void showError(int res);

    void showMessage(int res);
}
