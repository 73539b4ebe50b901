/*
 * Exposes the BANK_ACCOUNT_TYPE registration parameter both as a public constant and through a
 * static getter that returns the same constant.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;

public abstract class BankAccountTypeHolder {
    public static final RegistrationParam bankAccountType = RegistrationParam.BANK_ACCOUNT_TYPE;

    public static final RegistrationParam getBankAccountType() {
        return bankAccountType;
    }
}
