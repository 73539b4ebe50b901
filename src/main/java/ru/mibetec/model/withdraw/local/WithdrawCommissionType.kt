package ru.mibetec.model.withdraw.local

import com.google.gson.annotations.SerializedName

/**
 * How the withdrawal commission is taken: none, a fixed amount, or a percentage of the amount.
 */
enum class WithdrawCommissionType {
    @SerializedName("none") NONE,
    @SerializedName("fixed") FIXED,
    @SerializedName("percentage") PERCENTAGE
}
