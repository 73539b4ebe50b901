/*
 * Declares one read-only String property, key, that each implementing type must provide.
 */
package ru.mibetec.model.courier.local.models

/**
 * Идентификатор (ключ)
 */
interface Keyed {

  val key: String

}
