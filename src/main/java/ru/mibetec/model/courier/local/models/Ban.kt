package ru.mibetec.model.courier.local.models

import java.math.BigDecimal

/**
 * As a data class, equality uses BigDecimal.equals, so debts 1.0 and 1.00 differ.
 */
data class Ban(
    /** Причина блокировки курьера */
    val reason: Reason,
    /** Размер задолженности */
    val debt: BigDecimal,
) {
    /** Причины блокировки курьера */
    enum class Reason {
        /** Блокировка из-за несоответствия устройства требованиям */
        AUTOBAN_DEVICE_IN_BLACKLIST,
        /** Долг курьера в связи со взиманием наложенных платежей */
        COD_BALANCE_DEBT,
        /** Проблемы с опозданиями */
        LATENESS_PROBLEMS,
        /** Ручная блокировка */
        MANUAL,
        /** Превышение лимита по срочным заказам */
        MAX_WITHDRAWAL_FROM_URGENT_ORDERS,
        /** Слишком много отказов в on-demand заказах */
        ON_DEMAND_ORDER_REJECTIONS_EXCEEDED,
        /** Номер телефона попал в черный список */
        PHONE_IN_BLACK_LIST,
        /** Номер телефона курьера был сматчен с номером телефона заблокированного клиента */
        PHONE_MATCHED_WITH_PERMANENT_BANNED_CLIENT_PHONE,
        /** Номер телефона курьера был сматчен с телефоном заблокированного курьера */
        PHONE_MATCHED_WITH_PERMANENT_BANNED_COURIER_PHONE,
        /** Повторные проблемы */
        REPEATED_PROBLEMS,
        /** СНИЛС не указан у курьера, оформленного как самозанятый */
        SELF_EMPLOYED_COURIER_HAS_NO_SNILS,
        /** Изъятие срочного заказа */
        WITHDRAWAL_FROM_URGENT_ORDER,
        /** Неизвестная причина блокировки */
        UNKNOWN;

        companion object {
            /**
             * Any unmatched value becomes UNKNOWN rather than throwing, so new server reasons
             * still parse. Matching ignores case.
             */
            fun fromValue(value: String): Reason = values().find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
