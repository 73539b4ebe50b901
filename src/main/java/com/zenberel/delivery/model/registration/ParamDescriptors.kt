package com.zenberel.delivery.model.registration

/**
 * The server name of a parameter, as it is sent and as server errors name it.
 */
object ParamDescriptors {
  @JvmStatic
  fun getName(descriptor: ParamDescriptor): String = descriptor.paramName
}
