/*
 * Holds one order inside a contract as Gson reads it from JSON, mapping snake_case keys through
 * SerializedName. Text values, including amounts and times, stay as Strings, and the five flags
 * default to false when their keys are missing. equals, hashCode and toString all cover the same
 * 21 properties in declaration order, so a new property has to be added to all three.
 */
package app.route

import com.google.gson.annotations.SerializedName

class OrderDto {

    /**
     * Read as Int, so an id outside Int range makes the Gson read fail.
     */
    @SerializedName("order_id")
    val orderId: Int? = null

    @SerializedName("matter")
    val matter: String? = null

    @SerializedName("status")
    val status: String? = null

    /**
     * Stored as text, so equals and hashCode treat "50" and "50.0" as different amounts.
     */
    @SerializedName("backpayment_amount")
    val backpaymentAmount: String? = null

    @SerializedName("when_start")
    val whenStart: String? = null

    @SerializedName("dispatcher_phone")
    val dispatcherPhone: String? = null

    @SerializedName("contact_person")
    val contactPerson: String? = null

    @SerializedName("contact_phone")
    val contactPhone: String? = null

    @SerializedName("contact_phone_alt")
    val contactPhoneAlt: String? = null

    /**
     * Non-null with a false default, as in ContractDto, so a missing key leaves false rather than
     * null.
     */
    @SerializedName("require_loading")
    val requireLoading: Boolean = false

    @SerializedName("note")
    val note: String? = null

    @SerializedName("note_for_courier")
    val noteForCourier: String? = null

    @SerializedName("note_for_order")
    val noteForOrder: String? = null

    @SerializedName("total_weight_kg")
    val totalWeightKg: Int? = null

    /**
     * Compared separately from totalWeightKg, so two orders with the same weight but different
     * label text are unequal.
     */
    @SerializedName("total_weight_label")
    val totalWeightLabel: String? = null

    @SerializedName("detail_currency_from_client")
    val detailCurrencyFromClient: String? = null

    @SerializedName("payment_method")
    val paymentMethod: String? = null

    @SerializedName("backpayment_details")
    val backpaymentDetails: String? = null

    @SerializedName("backpayment_complete")
    val backpaymentComplete: Boolean = false

    @SerializedName("is_backpayment_photo_required")
    val isBackpaymentPhotoRequired: Boolean = false

    @SerializedName("is_motobox_required")
    val isMotoboxRequired: Boolean = false

    /**
     * Same order of checks as hashCode. The last flag is returned directly instead of through a
     * final return true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDto) return false
        if (orderId != other.orderId) return false
        if (matter != other.matter) return false
        if (status != other.status) return false
        if (backpaymentAmount != other.backpaymentAmount) return false
        if (whenStart != other.whenStart) return false
        if (dispatcherPhone != other.dispatcherPhone) return false
        if (contactPerson != other.contactPerson) return false
        if (contactPhone != other.contactPhone) return false
        if (contactPhoneAlt != other.contactPhoneAlt) return false
        if (requireLoading != other.requireLoading) return false
        if (note != other.note) return false
        if (noteForCourier != other.noteForCourier) return false
        if (noteForOrder != other.noteForOrder) return false
        if (totalWeightKg != other.totalWeightKg) return false
        if (totalWeightLabel != other.totalWeightLabel) return false
        if (detailCurrencyFromClient != other.detailCurrencyFromClient) return false
        if (paymentMethod != other.paymentMethod) return false
        if (backpaymentDetails != other.backpaymentDetails) return false
        if (backpaymentComplete != other.backpaymentComplete) return false
        if (isBackpaymentPhotoRequired != other.isBackpaymentPhotoRequired) return false
        return isMotoboxRequired == other.isMotoboxRequired
    }

    /**
     * Applies result * 31 + propertyHash with null counted as 0, letting Int overflow wrap. The
     * four non-null flags add 1 or 0 rather than Boolean.hashCode values.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = result * 31 + (matter?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (backpaymentAmount?.hashCode() ?: 0)
        result = result * 31 + (whenStart?.hashCode() ?: 0)
        result = result * 31 + (dispatcherPhone?.hashCode() ?: 0)
        result = result * 31 + (contactPerson?.hashCode() ?: 0)
        result = result * 31 + (contactPhone?.hashCode() ?: 0)
        result = result * 31 + (contactPhoneAlt?.hashCode() ?: 0)
        result = result * 31 + (if (requireLoading) 1 else 0)
        result = result * 31 + (note?.hashCode() ?: 0)
        result = result * 31 + (noteForCourier?.hashCode() ?: 0)
        result = result * 31 + (noteForOrder?.hashCode() ?: 0)
        result = result * 31 + (totalWeightKg?.hashCode() ?: 0)
        result = result * 31 + (totalWeightLabel?.hashCode() ?: 0)
        result = result * 31 + (detailCurrencyFromClient?.hashCode() ?: 0)
        result = result * 31 + (paymentMethod?.hashCode() ?: 0)
        result = result * 31 + (backpaymentDetails?.hashCode() ?: 0)
        result = result * 31 + (if (backpaymentComplete) 1 else 0)
        result = result * 31 + (if (isBackpaymentPhotoRequired) 1 else 0)
        // Worked case: with every other property null or false and only isMotoboxRequired true,
        // each earlier step yields 0, so the result is 0 * 31 + 1 = 1.
        result = result * 31 + (if (isMotoboxRequired) 1 else 0)
        return result
    }

    /**
     * Labels match the property names one to one and follow the same order as equals and hashCode.
     * Contact names and phone numbers are printed as they are.
     */
    override fun toString(): String =
        StringBuilder("OrderDto(")
            .append("orderId=$orderId, ")
            .append("matter=$matter, ")
            .append("status=$status, ")
            .append("backpaymentAmount=$backpaymentAmount, ")
            .append("whenStart=$whenStart, ")
            .append("dispatcherPhone=$dispatcherPhone, ")
            .append("contactPerson=$contactPerson, ")
            .append("contactPhone=$contactPhone, ")
            .append("contactPhoneAlt=$contactPhoneAlt, ")
            .append("requireLoading=$requireLoading, ")
            .append("note=$note, ")
            .append("noteForCourier=$noteForCourier, ")
            .append("noteForOrder=$noteForOrder, ")
            .append("totalWeightKg=$totalWeightKg, ")
            .append("totalWeightLabel=$totalWeightLabel, ")
            .append("detailCurrencyFromClient=$detailCurrencyFromClient, ")
            .append("paymentMethod=$paymentMethod, ")
            .append("backpaymentDetails=$backpaymentDetails, ")
            .append("backpaymentComplete=$backpaymentComplete, ")
            .append("isBackpaymentPhotoRequired=$isBackpaymentPhotoRequired, ")
            .append("isMotoboxRequired=$isMotoboxRequired)")
            .toString()
}
