package com.zenberel.delivery.model.registration

/**
 * A registration parameter named by a requisite's key, for requisites that have no entry in
 * RegistrationParam. Its value is sent as text.
 */
data class RequisiteKey(val key: String) : ParamDescriptor {
  override val paramName: String
    get() = key

  override val paramType: ParamType
    get() = ParamType.TEXT

  override val isVirtualParameter: Boolean
    get() = false
}
