package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalString

/** Фотография курьера */
class Photo
(
    /** Тип изображения */
    val type: Type,
    /** Ссылка на изображение */
    val url: String
) {
    /** Тип изображения */
    enum class Type(val key: String) {
        /** Портретное фото курьера */
        FACE("face_photo"),

        /** Водительские права */
        DRIVING_LICENSE("driving_license"),

        /** Изображение лицевой части водительских прав */
        DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo"),

        /** Изображение обратной части водительских прав */
        DRIVING_LICENSE_BACK_PHOTO("driving_license_back_photo"),

        /** Селфи */
        SELFIE("selfie_photo"),

        /** Фото полученного рюкзака */
        BACKPACK_RECEIVED_PHOTO("backpack_received_photo"),

        /** Фото возвращенного рюкзака */
        BACKPACK_RETURNED_PHOTO("backpack_returned_photo"),

        /** Лицевая сторона Voter ID-карты курьера */
        VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo"),

        /** Обратная сторона Voter ID-карты */
        VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo"),

        /** Фото водительского удостоверения */
        DRIVING_LICENSE_PHOTO("driving_license_photo"),

        /** Фото CIF-документа */
        CIF_PHOTO("cif_photo"),

        /** Выписка о статусе счета */
        ACCOUNT_STATUS_PHOTO("account_status_photo"),

        /** Подтверждение адреса */
        ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo"),

        /** Выписка по счету, лицевая сторона */
        BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo"),

        /** Выписка по счету, обратная сторона */
        BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo"),

        /** Юридическое свидетельство */
        LEGAL_CERTIFICATE_PHOTO("legal_certificate"),

        /** Свидетельство о регистрации транспортного средства (c.r.v.) */
        VEHICLE_REGISTRATION("crv_photo"),

        /** Фотография PAN-карты водителя */
        PAN_CARD_PHOTO("pan_card_photo"),

        /** Лицевая сторона Address Confirmation-документа */
        ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo"),

        /** Обратная сторона Address Confirmation-документа */
        ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo"),

        /** Criminal Record Check */
        CRIMINAL_RECORD_PHOTO("criminal_record_photo"),

        /** Лицевая сторона удостоверения личности */
        ID_CARD_FRONT_PHOTO("id_card_front_photo"),

        /** Обратная сторона удостоверения личности */
        ID_CARD_BACK_PHOTO("id_card_back_photo");
    }

    // The url is included, so logging a Photo prints its link. This is a plain class with no
    // equals override, so two photos with the same fields are still unequal.
    override fun toString(): String {
        return "Photo(type=$type, url='$url')"
    }

    // Each Type key is a top-level JSON field name holding that photo's url.
    companion object {
        // Парсит фотографии курьера из JSON
        fun parseList(json: JSONObject): List<Photo> {
            // This yields one Photo per type whose key returns a value; other types are skipped.
            // The list follows enum declaration order, not JSON order, so reordering entries
            // changes the output. If no key returns a value, the list is empty.
            return Type.values()
                .map { type ->
                    (json.getOptionalString(type.key))?.let { url -> Photo(type, url) }
                }
                .mapNotNull { it }
        }
    }
}
