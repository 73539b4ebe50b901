/*
 * Kinds of bonus, plus a lookup by name.
 */
package ru.mibetec.model.bonus.local

enum class BonusType {
    KICK_START,
    PERIOD,
    REFERRER,
    REGISTRATION,
    REPEATABLE;

    companion object {
        /**
         * Matches names ignoring case, so "kick_start" gives KICK_START, and null or unknown names
         * give null.
         */
        fun findByName(s: String?): BonusType? {
            for (v in values()) {
                if (v.name.equals(s, ignoreCase = true)) {
                    return v
                }
            }
            return null
        }
    }
}
