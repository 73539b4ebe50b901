/*
 * Holds the network layer's shared constants. An error enum maps numeric API result codes to named
 * constants, and an endpoint enum gives each constant a path segment and builds full API URLs. The
 * API version and base URL are read once, when the class is initialized. The base URL comes from a
 * debug-only preference override if one is set, or else from the current country's API URL
 * template with the build's prefix filled in. Methods.getUrl() reads that cached base, so changing
 * the country or the override later does not change URLs within the same process.
 */
package ru.mibetec.base.model.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.context.AppContextHolder;
import platform.base.shared.build.settings.BuildSettings;
import ru.mibetec.base.model.country.CountryManager;

/**
 * Consts used by all network logic
 */
public abstract class Consts {
    /**
     * Named result codes; fromCode turns a raw integer from a response into one of these
     * constants.
     */
    public static enum Errors {
        NO_INTERNET(-2),
        /**
         * The negative codes lie outside the positive range used by every other constant.
         * UNKNOWN_ERROR is also what fromCode returns for any code that has no constant.
         */
        UNKNOWN_ERROR(-1),
        INVALID_CAPTCHA(1),
        INVALID_EMAIL(2),
        INCORRECT_CREDENTIALS(3),
        INVALID_SESSION(4),
        /**
         * Codes 5, 7 and 8 have no constant, so fromCode maps them to UNKNOWN_ERROR.
         */
        ERROR_SAVE_FAILED(6),
        REQUIRED_PARAMETER_IS_MISSING(9),
        PHOTO_UPLOAD_ERROR(10),
        HAS_INCOMPLETE_TASKS(11),
        EMAIL_DUPLICATE(12),
        USER_NOT_CONFIRMED(13),
        INVALID_PHONE(15),
        INVALID_CODE(16),
        CANNOT_SEND_SMS(17),
        EVENT_NOT_FOUND(18),
        ACTION_DENIED(19),
        ALREADY_ACCEPTED(20),
        EMAIL_NOT_REGISTERED(21),
        AUCTION_COMPLETE(22),
        CANNOT_CANCEL_ACCEPT(23),
        BID_IS_TOO_HIGH(24),
        ANNOUNCEMENT_DOESNT_EXIST(25),
        PASSWORD_TOO_SHORT(26),
        PASSWORD_TOO_LONG(27),
        PAYSYS_INVALID(28),
        TIMETABLE_NOT_ALLOWED(31),
        TIMETABLE_BAD_REQUEST(32),
        PASSPORT_ALREADY_EXISTS(33),
        PASSPORT_INVALID(34),
        LOGGED_ON_ANOTHER_DEVICE(44),
        /**
         * This is a separate constant from UNKNOWN_ERROR: fromCode(64) returns UNKNOWN_API_ERROR,
         * not the fallback.
         */
        UNKNOWN_API_ERROR(64),
        NOT_OLD_ENOUGH(70),
        ORDER_NOT_FOUND(129),
        OGRN_INVALID(130),
        ORDER_BECAME_UNAVAILABLE(131),
        AUTOACCPET_ENABLED(132),
        /**
         * Declaration order does not follow code order here (138 before 133, and later 181 before
         * 179). fromCode compares values, so lookups are unaffected, but values() and ordinal()
         * follow the declared order.
         */
        DOCUMENT_VERIFY_REQUIRED(138),
        WRONG_ORDER(133),
        PHONE_DUPLICATE(134),
        OFF_HOURS(143),
        INVALID_CHECKIN_METHOD(144),
        BACKPAYMENT_PHOTO_REQUIRED(146),
        MX_INCORRECT_CURP(148),
        MX_INCORRECT_VOTER_PHOTO_FACE(149),
        MX_INCORRECT_VOTER_PHOTO_BACK(150),
        INCORRECT_DRIVING_LICENSE_NUMBER(151),
        INCORRECT_DRIVING_LICENSE_PHOTO(152),
        INVALID_ISO_DATE_FORMAT(153),
        INVALID_IFSC_NUMBER(154),
        INVALID_BANK_ACCOUNT_NUMBER(155),
        CHECKIN_PICTURE_REQUIRED(159),
        INCORRECT_RFC(161),
        INCORRECT_CIF_PHOTO(162),
        COURIER_IS_BANNED(163),
        INCORRECT_CLABE_NUMBER(170),
        INCORRECT_BANK_NAME(171),
        INCORRECT_AMOUNT(172),
        INCORRECT_AMOUNT_LESS_THAN_AVAILABLE(173),
        INCORRECT_AMOUNT_MORE_THAN_AVAILABLE(174),
        NO_ACCOUNT_NUMBER(175),
        NO_BANK_ID(176),
        WITHDRAWAL_ATTEMPTS_LIMIT(177),
        BANK_CARD_ALREADY_FILLED(178),
        INVALID_CPF_NUMBER(181),
        EMAIL_NOT_FILLED(179),
        INVALID_IBAN_NUMBER(190),
        INVALID_VEHICLE_TYPE_ID(191),
        INVALID_VEHICLE_TONNAGE(192),
        INVALID_VEHICLE_VOLUME(193),
        INVALID_VEHICLE_REGION(194),
        INVALID_VEHICLE_REGISTRATION_PLATE(195),
        REQUIRED_CAPTCHA(196),
        INVALID_TIN(199),
        INVALID_ID_CARD(201),
        INVALID_INN(207),
        INVALID_PAN_NUMBER(208),
        INVALID_CHAT_MESSAGE(212),
        CASH_VOUCHER_ISSUE_WAS_REQUESTED(217),
        INVALID_PAYSYS_ID(234),
        CHANGE_REGION_NOT_AVAILABLE_CONTRACT_ENABLED(238),
        INVALID_CASH_VOUCHER_PARAMS(248),
        INVALID_ROUTE_SEQUENCE(249),
        TOO_FAR_CHECKIN(250),
        PHOTO_DOES_NOT_DEPICT_RECEIPT(251),
        INVALID_LEGAL_CONFIRMATION_PHOTO(261),
        INVALID_PROMO_CODE(262),
        INVALID_DRIVING_LICENSE_FRONT_PHOTO(266),
        INVALID_DRIVING_LICENSE_BACK_PHOTO(267),
        INVALID_CIF_PDF(268),
        INVALID_MOTHER_LAST_NAME(269),
        INSUFFICIENT_BALANCE_FOR_TIMESLOTS(270);

        /**
         * Fixed integer that fromCode matches against and getCode reports back.
         */
        private final int code;

        /**
         * Null until setMessage is called; unlike code, it can change after construction.
         */
        private String message;

        Errors(int code) {
            this.code = code;
        }

        /**
         * Scans the constants in declared order and returns the first whose code matches, never
         * null. Example: fromCode(4) returns INVALID_SESSION, while fromCode(5) finds no match and
         * returns UNKNOWN_ERROR.
         */
        public final static Errors fromCode(int code) {
            for (int i = 0; i < Errors.values().length; i++) {
                if (Errors.values()[i].code == code) {
                    return Errors.values()[i];
                }
            }
            return UNKNOWN_ERROR;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Each constant is a single shared instance, so a message set here is seen by every later
         * getMessage on that constant, from any caller, until it is overwritten.
         */
        public void setMessage(String message) {
            this.message = message;
        }
    }

    // TODO: Дописать все методы из api
    public static enum Methods {
        //авторизация
        AUTHORIZATION("auth"),
        //регистрация
        REGISTRATION("reg"),
        //Восстановить пароль
        RESTORE_PASSWORD("restore-password"),
        //доступные заказы
        GET_AVAILABLE_ORDERS("orders-enable"),
        //активные
        GET_ACTIVE_ORDERS("orders-active"),
        //завершенные
        GET_COMPLETED_ORDERS("orders-finished"),
        //принятые
        GET_ACCEPTED_ORDERS("orders-accepted"),
        //изменение данных профиля
        CHANGE_PROFILE("profile-change-info"),
        //информация о профиле
        GET_PROFILE("profile-info"),
        //загрузить файл реквизитов
        UPLOAD_REQUISITE_FILE("upload-requisite-file"),
        //отправить сообщение
        SEND_MESSAGE("message-send"),
        /**
         * Each path string becomes the last URL segment; UPDATE_DEVICE_INFO resolves to the base
         * URL + /api/update-device-info.
         */
        UPDATE_DEVICE_INFO("update-device-info"),
        SET_APPLICATION_PERMISSIONS("set-application-permissions"),
        //Отменяет заявку на выполнение заказа
        CANCEL_ORDER_BID("cancel-order-bid"),
        /*Адд заказ байд*/
        ADD_ORDER_BID("add-order-bid"),
        //загрузка фото для чекина
        CHECKIN_PLACE_PHOTO("checkin-place-photo"),
        //код чекина
        CHECKIN_CODE("checkin-code"),
        //qr код чекина
        CHECKIN_QR_CODE("checkin-qr-code"),
        /**
         * Запрос ухода с точки для существующего заказа.
         */
        COURIER_ABANDON("request-order-abandon"),
        //подпись для чекина
        CHECKIN_SIGNATURE("checkin-signature"),
        //Сообщить о том, что заказ не удалось выполнить
        COURIER_CANCEL_STAGE("courier-failed"),
        //Отправляет SMS
        SEND_SMS("send-sms"),
        /**
         * SMS sending is split across separate endpoints for general, registration and
         * password-recovery use, each with its own path.
         */
        SEND_REGISTRATION_SMS("send-registration-sms"),
        SEND_RECOVERING_PASSWORD_SMS("send-recovering-password-sms"),
        /**
         * The constant name and the path differ here (RESEND_SMS sends to resend-verification), so
         * look endpoints up by their string, not by the constant name.
         */
        RESEND_SMS("resend-verification"),
        //отправить отчет об ошибке
        REPORT_ERROR("report"),
        //отравка ставки на аукцион
        UPDATE_AUCTION_DETAILS("order-auction"),
        //получить список объявлений
        GET_ANNOUNCEMENTS("get-announcements"),
        //отмечает объявление прочитанным
        SET_ANNOUNCEMENT_READ("set-announcement-read"),
        //Получить информацию о балансе
        GET_BALANCE("get-balance-details"),
        //Подтверждение бэкпэйментов за заказ
        CONFIRM_BACKPAYMENT("backpayment"),
        //Список транзакций
        GET_ORDER_TRANSACTIONS("order-transactions"),
        //Проверка правильности номера банковского аккаунта
        CHECK_ACCOUNT("bank-account-check"),
        CHECK_BIC("check-bic"),
        //application configuration
        GET_APP_CONFIG("get-app-config"),
        //Список всех регионов
        GET_REGIONS_LIST("get-regions-list"),
        //Установить активный регион
        SET_REGION("set-region"),
        //Получить информацию об активном регионе
        GET_REGION("get-region"),
        //Авторизоваться
        QUICK_AUTH("phone-auth"),
        //Регистрация
        QUICK_REGISTRATION("quickreg"),

        /**
         * Again the name differs from the path: GET_RECOMMENDERS_TYPES uses
         * enum-recommendation-types.
         */
        GET_RECOMMENDERS_TYPES("enum-recommendation-types"),

        //отправить верификационные фотографии
        SEND_VERIFICATION("send-verification"),
        //принудительно закрыть заказ
        FORCE_CLOSE_ORDER("force-close-order"),
        //запросить звонок от диспетчера
        REQUEST_CALL("request-call-from-dispatcher"),
        //получить список категорий сообщений
        GET_MESSAGE_TOPICS("get-message-topics"),
        //отчеты о проблемах
        GET_REPORT_TOPICS("report-topics"),
        //Сообщает системе, что начинается выполнение точки заказа
        POINT_START_EXECUTION("start-point-execution"),
        GET_ARRIVAL_DUE_RANGE("get-arrival-due-range"),
        //получить информацию о тесте
        GET_QUIZ("quiz"),
        //тест завершен
        QUIZ_COMPLETED("quiz-completed"),
        //указать последний вопрос в тесте
        SET_QUIZ_LAST_QUESTION("set-quiz-last-question"),
        //Получить информацию об аккаунте на стрипе
        GET_STRIPE_ACCOUNT_ID("get-stripe-account-id"),
        //Добавить счет в стрипе
        ADD_STRIPE_ACCOUNT_ID("add-stripe-account"),
        //Оставить запрос на обратный звонок
        ADD_COURIER_CALL("add-courier-call"),
        //Оценить роботу клиента
        RATE_CLIENT("rate-client"),
        //Отключить банковскую карту
        DISABLE_BANK_CARD("disable-bank-card"),
        //добавить или изменить машину
        ADD_VEHICLE("add-vehicle"),
        EDIT_VEHICLE("edit-vehicle"),
        IMAGE_VEHICLE_REGISTRATION("image-vehicle-registration"),
        //покинуть заказ
        ORDER_ABANDON("order-abandon"),
        GET_ORDER_ABANDON_REASONS("order-abandon-reasons"),
        //отправить ответ на вопрос тестt
        SEND_QUIZ_ANSWER("send-quiz-answer"),
        //установленные приложения
        SET_INSTALLED_APPS("set-installed-apps"),
        GET_RECIPIENTS("recipients"),
        ORDERS("orders"),
        TAKE_SUITABLE_ORDER("take-suitable-order"),
        REJECT_SUITABLE_ORDER("reject-suitable-order"),
        OPEN_SUITABLE_POPUP("open-suitable-order-popup"),
        //список банков
        GET_BANKS("banks"),
        //вывод денег
        WITHDRAW_MONEY("withdraw-money"),
        /**
         * Path is request-bank-card-binding, not a get- path as the name suggests.
         */
        GET_BANK_CARD_BINDING("request-bank-card-binding"),
        //сетить активность
        SET_COURIER_ACTIVITY("set-courier-activity"),
        //сетить информацию по устройству
        SET_INSTALLATION_DATA("set-installation-data"),
        //получить каптчу
        GET_CAPTCHA("captcha-url"),
        COURIER_ACTIVITY_CONFIG("courier-activity-config"),
        NOTIFICATIONS("notifications"),
        CHAT_MESSAGES("chat-messages"),
        SEND_CHAT_MESSAGE("send-chat-message"),
        RATE_CHAT("rate-chat"),
        SET_LAST_READ_CHAT_MESSAGE("set-last-read-chat-message"),
        /**
         * Its path ends in -message-id, which sets it apart from SET_LAST_READ_CHAT_MESSAGE just
         * above.
         */
        SET_LAST_READ_MESSAGE("set-last-read-message-id"),
        ROUTE("route"),
        CONTRACT("contract"),
        SET_POINT_ARRIVAL("set-point-arrival"),
        /**
         * Path is the short time-slots, with no get- or available prefix.
         */
        GET_AVAILABLE_TIME_SLOTS("time-slots"),
        GET_SUBWAY_STATIONS("subway-stations"),
        BOOK_TIME_SLOT("book-time-slot"),
        CHECKIN_ISSUES("checkin-issues"),
        SET_CHECKIN_ISSUE("set-checkin-issue"),
        CHECKIN_FAILED_DELIVERY("checkin-failed-delivery"),
        /**
         * Both drop-off paths include the word contract, which the constant names leave out.
         */
        ENABLE_DROP_OFF_REQUIRED("enable-contract-drop-off-required"),
        DISABLE_DROP_OFF_REQUIRED("disable-contract-drop-off-required"),
        ABANDON_CONTRACT("abandon-contract"),
        MARK_TIME_SLOT_VIEWED("mark-time-slots-viewed"),
        /**
         * The semicolon ends the constant list, so new endpoints go before it.
         */
        UPLOAD_COD_PAYMENT_PHOTO("upload-cod-payment-photo");

        /**
         * Path segment after /api/, set once per constant.
         */
        private final String method;
        private Methods(final String method) {
            this.method = method;
        }

        public String getMethod() {
            return this.method;
        }

        /**
         * Uses the static baseUrl, which is computed once; accessing it initializes Consts and
         * therefore runs buildBaseUrl if that has not happened yet.
         */
        public String getUrl() {
            return getUrl(baseUrl);
        }

        /**
         * Plain concatenation with no slash handling: a base of B and GET_AVAILABLE_ORDERS give
         * B/api/orders-enable, and a base ending in / would give a double slash.
         */
        public String getUrl(String baseUrl) {
            return baseUrl + "/api/" + this.method;
        }
    }
    /**
     * Read once from build settings during class initialization.
     */
    public static final int apiVersion = BuildSettings.getApiVersion();

    /**
     * Computed once during class initialization, so the country manager, and in debug builds the
     * app context, must be ready before Consts or Methods.getUrl() is first used.
     */
    public static final String baseUrl = buildBaseUrl();

    /**
     * Debug builds first check the override preference; an empty or missing value falls through to
     * the country's URL.
     */
    public static String buildBaseUrl() {
        if (BuildSettings.isDebugBuild()) {
            String apiOverride = getApiOverridePreferences().getString("api_override", null);
            if (! TextUtils.isEmpty(apiOverride)) {
                return apiOverride;
            }
        }

        // The current country's URL must be non-null, since replace is called on it. Every
        // {prefix} token is replaced; for example, a template {prefix}.host with prefix p becomes
        // p.host.
        String result = CountryManager.getInstance().getCurrentCountry().getBaseApiUrl();
        return result.replace("{prefix}", BuildSettings.getApiPrefix());
    }

    /**
     * Preferences file named api_override opened in private mode (0); the override value is stored
     * under the key of the same name.
     */
    public static SharedPreferences getApiOverridePreferences() {
        return AppContextHolder.getContext().getSharedPreferences("api_override", 0);
    }

}
