/*
 * Lists the four inputs of the self-employed documents step, each with a request key, an input
 * kind and, for photo inputs, the photo type.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import com.zenberel.delivery.model.User

enum class SelfEmployedDocumentsField(val key: String, val type: Type, val photoType: User.Photo? = null) {
    INN("inn", Type.TEXT),
    INN_PHOTO("inn_photo", Type.PHOTO, User.Photo.INN),
    BANK_ID("paysys_id", Type.TEXT),
    BANK_ACCOUNT("paysys_account", Type.TEXT);

    enum class Type { TEXT, PHOTO }
}
