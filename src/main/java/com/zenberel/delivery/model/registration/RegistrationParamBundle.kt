package com.zenberel.delivery.model.registration

/**
 * Values of the registration request, keyed by parameter, in the order the fields wrote them.
 * A null value leaves the parameter out of the request.
 */
class RegistrationParamBundle {
  val params: MutableMap<ParamDescriptor, Any> = LinkedHashMap()

  val values: Map<ParamDescriptor, Any>
    get() = params

  fun put(param: ParamDescriptor, value: Any?) {
    if (value == null) {
      params.remove(key(param))
    } else {
      params[key(param)] = value
    }
  }

  operator fun set(param: ParamDescriptor, value: Any?) = put(param, value)

  operator fun get(param: ParamDescriptor): Any? = params[key(param)]

  /** A requisite's key (RequisiteKey) stands for the RegistrationParam of its name, if there is one. */
  private fun key(param: ParamDescriptor): ParamDescriptor =
    if (param is RegistrationParam) param
    else RegistrationParam.values().firstOrNull { it.paramName == param.paramName } ?: param
}
