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
      params.remove(param)
    } else {
      params[param] = value
    }
  }

  operator fun set(param: ParamDescriptor, value: Any?) = put(param, value)

  operator fun get(param: ParamDescriptor): Any? = params[param]
}
