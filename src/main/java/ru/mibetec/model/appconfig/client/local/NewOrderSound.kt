/*
 * Enumerates four new-order sound options: none, normal, loud and firetruck.
 */
package ru.mibetec.model.appconfig.client.local

enum class NewOrderSound {
    NONE, NORMAL, LOUD, FIRETRUCK
}
