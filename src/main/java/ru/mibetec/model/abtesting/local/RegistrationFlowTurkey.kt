/*
 * Lists Turkey registration flow variants: control, then new UI with old or new requisites.
 */
package ru.mibetec.model.abtesting.local

enum class RegistrationFlowTurkey {

    CONTROL,

    NEW_UI_OLD_REQUISITES,

    NEW_UI_NEW_REQUISITES,
}
