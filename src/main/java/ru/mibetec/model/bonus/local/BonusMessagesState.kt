/*
 * Holds at most one bonus pop-up, as a nullable field.
 */
package ru.mibetec.model.bonus.local

data class BonusMessagesState(
    val bonusPopUp: BonusPopUp?
)
