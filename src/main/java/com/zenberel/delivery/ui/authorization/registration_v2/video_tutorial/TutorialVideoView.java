package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial;

import android.net.Uri;

import moxy.MvpView;

/**
 * TutorialVideoViewState implements this interface and picks, per method, whether a call is
 * replayed on reattach or delivered only once.
 */
public interface TutorialVideoView extends MvpView {


    /**
     * Приостановить воспроизведение видео.
     */
    void pausePlayback();

    /**
     * Показываем сообщение об ошибке.
     *
     * @param message Текст сообщения.
     */
    void displayError(String message);

    /**
     * Инициализация видео для показа.
     *
     * @param uri     Адрес видео.
     * @param caption Подпись под видео.
     */
    void initializeVideo(Uri uri, String caption);

    /**
     * Воспроизведение ранее поставленного на паузу видео.
     */
    void resumePlayback();

    /**
     * Свернуть сообщение об ошибке.
     */
    void hideError();

}
