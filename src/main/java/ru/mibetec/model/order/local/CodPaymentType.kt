/*
 * Lists payment types and derives two string keys per type from its lowercase constant name.
 */
package ru.mibetec.model.order.local

enum class CodPaymentType {
    CASH,
    SBERBANK,
    RAZORPAY,
    IBOX,
    PHONE_PE;

    /**
     * For PHONE_PE this yields delayed_check_in_instruction_body_phone_pe, with the underscores in
     * the name kept.
     */
    val checkInInstructionBody
        get() = "delayed_check_in_instruction_body_${name.lowercase()}"

    val checkInMethodTitle
        get() = "check_in_method_title_delayed_link_${name.lowercase()}"

    companion object {

        /**
         * Matches constant names ignoring case, so "cash" gives CASH, and returns null when
         * nothing matches.
         */
        fun findByName(key: String): CodPaymentType? {
            for (paymentType in values()) {
                if (paymentType.name.equals(key, ignoreCase = true)) {
                    return paymentType
                }
            }
            return null
        }
    }
}
