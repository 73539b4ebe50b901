package com.zenberel.delivery.model.registration.form.items.decor

import com.zenberel.delivery.model.registration.form.structure.UnvalidatedField

/**
 * Empty space between form blocks; value is its height.
 */
class SpaceDecor(val value: Int) : UnvalidatedField()
