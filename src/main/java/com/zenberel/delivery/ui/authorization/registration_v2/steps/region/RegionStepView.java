package com.zenberel.delivery.ui.authorization.registration_v2.steps.region;

import java.util.List;

import moxy.MvpView;

/**
 * RegionStepViewState implements this interface. Any new method here needs a matching command
 * there, with a strategy chosen for it.
 */
public interface RegionStepView extends MvpView {

    /**
     * Показать список доступных регионов
     */
    void showRegions(List regions);

    /**
     * Задать заголовок экрана
     */
    void setScreenTitle(String title);

    /**
     * Задать заголовок кнопки продожения регистрации
     */
    void setActionButtonTitle(String title);

    /**
     * Задать заголовок шага процесса регистрации
     */
    void setStepTitle(String title);

    /**
     * Убрать лоадер с кнопки продолжения регистрации
     */
    void hideActionButtonProgress();

    /**
     * Показать лоадер на кнопке продолжения регистрации
     */
    void showActionButtonProgress();

    /**
     * Показать сообщение об ошибке
     */
    void showError(String title, String message);

    /**
     * Прокрутить список к позиции
     */
    void scrollToPosition(int position);
}
