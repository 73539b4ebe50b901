/*
 * Names the two urgent-popup kinds and maps text to one without regard to case, returning null
 * when nothing matches.
 */
package com.zenberel.delivery.model.urgentpopup;

public enum PopupType {
    TAKE_ORDER,
    ACCEPT_ORDER;

    public static PopupType fromString(String text) {
        for (PopupType popupType: PopupType.values()) {
            if (popupType.toString().equalsIgnoreCase(text)) {
                return popupType;
            }
        }
        return null;
    }
}
