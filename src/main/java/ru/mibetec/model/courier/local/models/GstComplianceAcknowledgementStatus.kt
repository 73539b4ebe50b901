package ru.mibetec.model.courier.local.models

/** Статусы согласия с действием оповещений о компьюенсе */
enum class GstComplianceAcknowledgementStatus(val serverCode: String)
{
    /** Неизвестно */
    UNKNOWN("unknown"),
    /** Несогласие */
    REJECTED("not_accepted"),
    /** Согласие */
    ACCEPTED("accepted"),
}
