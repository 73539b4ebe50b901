package com.zenberel.delivery.model.info_popup.local

/**
 * Defines the type of the popup.
 */
enum class InfoPopupType {
    /**
     * Parcelled by name, so renaming this constant changes what InfoPopup reads back.
     */
    PROMO_CODE;
}
