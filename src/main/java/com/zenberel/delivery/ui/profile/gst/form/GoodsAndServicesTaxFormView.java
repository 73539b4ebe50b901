/*
 * Moxy view contract for the GST form screen: toggles for the progress, list and failure areas,
 * the form item list, title and failure text, and one-off messages, alerts and a file picker.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import java.util.List;

import moxy.MvpView;

public interface GoodsAndServicesTaxFormView extends MvpView {

    void setProgressVisibility(boolean value);

    void setListVisibility(boolean value);

    void setFormItems(List formItems);

    void showUnsavedWarning(String title);

    void showSavedSuccessfullyMessage(String title);

    void setFailureVisibility(boolean value);

    void setFailureMessage(CharSequence message);

    void setScreenTitle(CharSequence title);

    void showAlertDialog(String value);

    void showFileSelector(GoodsAndServicesTaxFormFile file);
}
