/*
 * Two experiment groups, plus a string constant naming the control group.
 */
package com.zenberel.delivery.model.ab.local

enum class CourierRegistrationPackageBrazil {
    CONTROL,
    TEST;

    companion object {
        const val CONTROL_GROUP = "brazilDocuments"
    }
}
