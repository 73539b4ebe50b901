/*
 * Lists the states a bonus milestone can be shown in: active, received and expired.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

enum class MilestoneColorScheme {
    ACTIVE,
    RECEIVED,
    EXPIRED,
}
