/*
 * Fixes a descriptor's name, type and virtual flag; register never sends virtual ones.
 */
package com.zenberel.delivery.model.registration

abstract class BaseRegistrationParam(
  override val paramName: String,
  override val paramType: ParamType,
  override val isVirtualParameter: Boolean
) : ParamDescriptor
