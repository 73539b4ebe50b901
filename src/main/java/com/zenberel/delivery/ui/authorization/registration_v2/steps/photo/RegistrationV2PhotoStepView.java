package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import moxy.MvpView;

import ru.mibetec.model.courier.local.models.Photo;

/**
 * Интерфейс вью этапа фотографирования для формы регистрации.
 */
public interface RegistrationV2PhotoStepView extends MvpView {

    /**
     * Метод отображения нового заголовка заполняемого этапа фотографирования.
     *
     * @param title Новый заголовок этапа.
     */
    void setStepTitle(String title);

    /**
     * Отключение прогресса основной кнопки на этапе фотографирования.
     */
    void hideActionButtonProgress();


    /**
     * Перевод основной кнопки в состояние "загрузка данных".
     */
    void showActionButtonProgress();

    /**
     * Отображение текста-описания загрузки фото.
     *
     * @param description Готовый текст описания загрузки фото.
     */
    void setPhotoDescription(String description);

    /**
     * Метод скрытия кнопки переделывания фото.
     */
    void hideRetakeButton();

    /**
     * Метод отображения кнопки переделывания фото.
     */
    void showRetakeButton();

    /**
     * Метод запроса фото нужного типа у пользователя.
     *
     * @param photoType Тип запрашиваемой фотографии.
     */
    void takePhoto(Photo.Type photoType);

    /**
     * Отображение всплывающего сообщения пользователю.
     *
     * @param message Готовое для UI сообщение пользователю.
     */
    void showPopUpMessage(String message);

    /**
     * Отобразить объяснение для текущего фото.
     *
     * @param layout Идентификатор разметки объяснения.
     */
    void setExplanationLayout(int layout);

    /**
     * Метод для установки текста заголовка экрана.
     *
     * @param title Текст для помещения в заголовок экрана.
     */
    void setScreenTitle(String title);

    /**
     * Метод для установки текста для основной кнопки фрагмента (ее название).
     *
     * @param title Текст названия для основной кнопки.
     */
    void setActionButtonTitle(String title);

    /**
     * Метод для установки текста для линка "пропустить" (скип).
     *
     * @param title Текст названия для линка.
     */
    void setSkipButtonTitle(String title);

    /**
     * Метод для установки текста описания переделывания фото.
     *
     * @param description Текст заголовка, описывающего причины переделывания фото данного этапа.
     */
    void setRetakeDescription(String description);

    /**
     * Метод для установки текста кнопки переделывания фото.
     *
     * @param title Текст названия для кнопки.
     */
    void setRetakeButtonTitle(String title);

    /**
     * Метод для установки текста для кнопки запуска
     * видео-туториала текущего этапа.
     *
     * @param title Текст названия для кнопки-действия с запуском видео-туториала.
     */
    void setVideoTutorialButtonTitle(String title);

    /**
     * Метод для установки видимости кнопки запуска
     * видео-туториала текущего этапа.
     *
     * @param visible Флаг отображения или нет кнопки.
     */
    void setVideoTutorialButtonVisible(boolean visible);

    /**
     * Метод отображения кнопки "пропустить" (скип)
     * для текущего этапа.
     */
    void showSkipButton();

    /**
     * Метод скрытия кнопки "пропустить" (скип)
     * для текущего этапа.
     */
    void hideSkipButton();

}
