package com.zenberel.delivery.model.registration.form.structure

/**
 * WARNING: Fields inherited from this class can't be validated.
 */
abstract class UnvalidatedField : FormElement() {
    /**
     * Final, so subclasses cannot override it; this always reports false.
     */
    override final fun validate(param: String): Boolean { return false }
}
