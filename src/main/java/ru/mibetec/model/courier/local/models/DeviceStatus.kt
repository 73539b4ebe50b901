package ru.mibetec.model.courier.local.models

/**
 * Статус устройства
 */
enum class DeviceStatus
{
    /** Новое, ожидает подтверждения  */
    PENDING,
    /** Подтвержденное  */
    APPROVED,
    /** Неактивное / удаленное  */
    DISABLED,
    /** Не было активности  */
    NO_CONTACT,
    /** Фродовое  */
    FRAUD;

    companion object {
        /**
         * Any unrecognised key is treated as APPROVED, not PENDING. Matching ignores case.
         */
        fun fromKey(key: String): DeviceStatus = values().find { it.name.equals(key, ignoreCase = true) } ?: APPROVED
    }
}
