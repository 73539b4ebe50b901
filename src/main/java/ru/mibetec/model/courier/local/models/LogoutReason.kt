package ru.mibetec.model.courier.local.models

/** Причина выхода */
enum class LogoutReason
{
    /** Нет информации */
    NONE,
    /** Вход с другого устройства */
    ERROR_ANOTHER_DEVICE,
    /** Пользователь не авторизован */
    ERROR_NOT_LOGGED_IN,
    /** Ручной выход */
    MANUAL_LOGOUT,
    /** Удаление аккаунта */
    ACCOUNT_DELETED,
    /** Запрос партнера */
    PARTNER_REQUEST;
}
