package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * A registration field that contains ID of bank, bank account number
 * and bank account holder name.
 *
 * @property required Whether the field is required
 * @property bankId ID of bank.
 * @property accountNumberRequired Whether the bank account number is required for this bank
 * @property bankAccountNumber Bank account number
 * @property holderNameRequired Whether the bank account holder name is required for this bank
 * @property accountHolderName Bank account holder name
 */
class BankAccountField(
    required: Boolean,
    bankId: Int? = null,
    val accountNumberRequired: Boolean = true,
    bankAccountNumber: String? = null,
    val holderNameRequired: Boolean = true,
    accountHolderName: String? = null,
    val position: Int = 15
) : RegistrationField(
    required,
    RegistrationParam.BANK_ID,
    RegistrationParam.BANK_ACCOUNT_NUMBER,
    RegistrationParam.BANK_ACCOUNT_HOLDER_NAME
) {
    var bankId: Int? = bankId
    var bankAccountNumber: String? = bankAccountNumber
    var accountHolderName: String? = accountHolderName

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // BANK_ID is always put, even when null. The other two params are put only when this bank
        // requires them, so details the bank does not use are never sent.
        requestBuilder.put(RegistrationParam.BANK_ID, bankId?.toString())
        if (accountNumberRequired) {
            requestBuilder.put(RegistrationParam.BANK_ACCOUNT_NUMBER, bankAccountNumber)
        }
        if (holderNameRequired) {
            requestBuilder.put(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME, accountHolderName)
        }
    }

    override fun validate(): ValidationError? {
        if (isRequired) {
            // This local copy lets the null check read one snapshot of the mutable property.
            val bankId = bankId
            // The field counts as empty if no bank is chosen, or if a detail this bank requires is
            // null or "".
            if (bankId == null ||
                (accountNumberRequired && bankAccountNumber.isNullOrEmpty()) ||
                (holderNameRequired && accountHolderName.isNullOrEmpty())
            ) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            }
        }

        return null
    }

    /**
     * This keeps the same param set as writeToRequest: BANK_ID always, and the other two only when
     * the bank requires them.
     */
    override val params: Array<out ParamDescriptor>
        get() =
        listOfNotNull(
            RegistrationParam.BANK_ID,
            RegistrationParam.BANK_ACCOUNT_NUMBER.takeIf { accountNumberRequired },
            RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.takeIf { holderNameRequired }
        ).toTypedArray()

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A value that is not a String reads as null. A String must parse as an Int, or toInt
        // throws.
        bankId = (requestBuilder[RegistrationParam.BANK_ID] as? String)?.toInt()
        // Details the bank does not require keep their current value; they are not cleared.
        if (accountNumberRequired) {
            bankAccountNumber = requestBuilder[RegistrationParam.BANK_ACCOUNT_NUMBER] as? String
        }
        if (holderNameRequired) {
            accountHolderName = requestBuilder[RegistrationParam.BANK_ACCOUNT_HOLDER_NAME] as? String
        }
    }
}
