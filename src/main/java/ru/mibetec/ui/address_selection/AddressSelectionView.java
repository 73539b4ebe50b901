/*
 * Lists the commands a presenter sends to the address-selection screen. These cover the map
 * camera, the pin and control transparency, location permission prompts, search text and
 * suggestions, loading and error states, the keyboard and the confirm button. As a Moxy MvpView,
 * these calls go through AddressSelectionViewState, which queues them so that a screen attaching
 * later still receives the latest state.
 */
package ru.mibetec.ui.address_selection;

import java.util.List;

import com.talledor.base.permissions.PermissionCallback;

import moxy.MvpView;

import suggestion.SuggestionItem;

public interface AddressSelectionView extends MvpView {
    void setScreenTitle(String title);
    void expandBottomPanel(boolean animate);
    void collapseBottomPanel(boolean animate);
    void setMapControlAlpha(float alpha);
    void setMapPinState(MapPinState state);
    void moveCamera(double latitude, double longitude, float zoom, boolean animate);
    void setMyLocationButtonEnabled(boolean enabled);
    void requestLocationPermissions();
    void showLocationPermissionRationale(String title, String message, String positiveButton, String negativeButton, PermissionCallback callback);
    void showMapLoadingError(String message);
    void hideMapLoadingError();
    void setTextControlAlpha(float alpha);
    void displaySearchString(String query);
    void displaySuggestions(List<SuggestionItem> models);
    void showLoading();
    void hideLoading();
    void showError(String message);
    void hideError();
    void showKeyboard();
    void hideKeyboard();
    void setConfirmButtonTitle(String title);
    void setConfirmButtonEnabled(boolean enabled);
}
