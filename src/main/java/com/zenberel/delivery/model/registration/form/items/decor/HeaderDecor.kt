/*
 * Carries the settings for a form header: padding in pixels, a full-width flag that defaults to
 * false, and a margin style that defaults to WITH_MARGIN.
 */
package com.zenberel.delivery.model.registration.form.items.decor

import com.zenberel.delivery.model.registration.form.structure.UnvalidatedField

/**
 * Header decor item for forms
 */
open class HeaderDecor(
    val paddingPx: Int,
    val fullWidth: Boolean = false,
    val displayStyle: HeaderDecorDisplayStyle = HeaderDecorDisplayStyle.WITH_MARGIN
) : UnvalidatedField() {
    enum class HeaderDecorDisplayStyle {
        WITH_MARGIN,
        WITHOUT_MARGIN
    }
}
