package com.zenberel.delivery.model.registration

/**
 * One registration request parameter: the key sent to the server, how its value is encoded, and
 * whether it is only a helper for other fields (virtual parameters are never sent).
 */
interface ParamDescriptor {
  val paramName: String
  val paramType: ParamType
  val isVirtualParameter: Boolean
}
