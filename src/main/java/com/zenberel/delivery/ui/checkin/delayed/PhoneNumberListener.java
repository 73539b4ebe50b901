package com.zenberel.delivery.ui.checkin.delayed;

import ru.mibetec.base.model.phone.PhoneNumber;

/**
 * Receives the picked number as a PhoneNumber object, not as a formatted string.
 */
public interface PhoneNumberListener {
    /**
     * Called when the phone number is chosen.
     */
    void onPhoneNumberChosen(PhoneNumber phoneNumber);
}
