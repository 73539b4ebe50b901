/*
 * Pairs a push token string with its provider type and that type's label.
 */
package ru.mibetec.model.token.local

data class PushToken(val token: String, val type: Type) {
    enum class Type(val label: String) {
        FIREBASE("mobile_firebase"), HUAWEI("mobile_huawei")
    }
}
