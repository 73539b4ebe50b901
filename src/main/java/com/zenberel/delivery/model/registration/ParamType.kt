/*
 * Value kinds that register encodes as raw text, formatted booleans or Base64.
 */
package com.zenberel.delivery.model.registration

enum class ParamType {
  TEXT,
  IMAGE,
  BOOLEAN,
  FILE
}
