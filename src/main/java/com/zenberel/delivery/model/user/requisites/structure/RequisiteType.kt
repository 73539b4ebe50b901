/*
 * Lists the kinds of requisite that a `Requisite` reports through `type`.
 */
package com.zenberel.delivery.model.user.requisites.structure

enum class RequisiteType {

    TEXT,

    PHOTO,

    FILE,

    CHECKBOX,

    OPTIONS_LIST,

    DATE
}
