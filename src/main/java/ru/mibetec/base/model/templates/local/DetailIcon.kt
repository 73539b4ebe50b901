/*
 * Lists the icon identifiers a template detail can name, with a case-insensitive lookup from a
 * name string.
 */
package ru.mibetec.base.model.templates.local

enum class DetailIcon {
    CASH,
    CARD,
    WALLET,
    TRANSFER_TO_CARD,
    QIWI,
    POINTS,
    QUESTION_MARK_CIRCLE,
    SHARE,
    INFO_CIRCLE,
    CHECKMARK_CIRCLE,
    CLOSE_CIRCLE,
    CALENDAR,
    RUNNING_MAN,
    PARCEL,
    CHAT,
    PHONE,
    FLASH,
    FUNNEL,
    LOCATION,
    HOME,
    CART,
    BICYCLE,
    SUBWAY_STATION,
    TRUCK,
    MOTOBOX,
    CAR,
    COD,
    PEOPLE,
    SAMEDAY,
    MOPED,
    PERSON,
    FILE,
    VAN,
    COURIER,
    SHIELD,
    STAR,
    FIRE,
    CLOCK,
    MAP,
    WEIGHT, CAR_FRONT,
    DOOR;

    companion object {
        /* Поиск по имени без учёта регистра, null если значение неизвестно */
        fun findByName(name: String?): DetailIcon? = DetailIcon.values().firstOrNull {
            it.name.equals(
                name,
                true
            )
        }
    }
}
