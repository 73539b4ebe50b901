/*
 * Declares the view operations the composite registration step presenter can drive: titles, the
 * video tutorial button, block visibility by index, action button progress and the initial block
 * list.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite;

import java.util.List;

import moxy.MvpView;

public interface RegistrationV2CompositeStepView extends MvpView {
    void setVideoTutorialButtonTitle(String title);

    void setVideoTutorialButtonVisible(boolean visible);

    void showBlock(int blockIndex);

    void setScreenTitle(String title);

    void hideBlock(int blockIndex);

    void setActionButtonTitle(String title);

    void setStepTitle(String title);

    void hideActionButtonProgress();

    void showActionButtonProgress();

    void initBlocks(final List items);
}
