package ru.mibetec.model.withdraw.local

import com.google.gson.annotations.SerializedName as c_2

/**
 * How the withdrawal commission is taken: none, a fixed amount, or a percentage of the amount.
 */
enum class WithdrawCommissionType {
    @c_2("none") NONE,
    @c_2("fixed") FIXED,
    @c_2("percentage") PERCENTAGE
}
