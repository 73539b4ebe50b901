/*
 * Contract the presenter uses to drive the waiting-for-approval screen: loading and content
 * visibility, an image from a resource or a URL, title, description, three buttons each with a
 * title and visibility, navigation to help, account deletion or an external browser, and a
 * delete-account confirmation dialog.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import android.net.Uri;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertOption;

public interface WaitingForApprovalView extends MvpView {
    // region Общие
    void setProgressVisible(boolean visible);

    void setContentVisible(boolean visible);

    // endregion

    // region Данные
    void setImage(int imageResId);

    void setImageUrl(String imageUrl);

    void setTitle(CharSequence title);

    void setDescription(CharSequence description);

    void setInformationButtonTitle(CharSequence title);

    void setInformationButtonVisible(boolean visible);
    
    // endregion
    
    // region Кнопка подтверждения email
    void setConfirmEmailButtonTitle(CharSequence title);

    void setConfirmEmailButtonVisible(boolean visible);

    // endregion

    // region Кнопка удаления аккаунта
    void setDeleteAccountButtonTitle(CharSequence title);

    void setDeleteAccountButtonVisible(boolean visible);

    // endregion

    // region Действие (навигация)
    void openHelpScreen();

    void openDeleteAccountScreen();

    void openExternalBrowser(Uri uri);

    // endregion

    // region Диалоги
    void showDeleteAccountConfirmation(String title, String message, AlertOption confirmOption, AlertOption cancelOption);

    // endregion
}
