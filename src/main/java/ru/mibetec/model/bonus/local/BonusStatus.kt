/*
 * Lists the three states a bonus can have.
 */
package ru.mibetec.model.bonus.local

enum class BonusStatus {ACTIVE, RECEIVED, EXPIRED}
