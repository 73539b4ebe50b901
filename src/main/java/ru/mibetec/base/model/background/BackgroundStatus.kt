/*
 * Two states, background or foreground, with no attached data.
 */
package ru.mibetec.base.model.background

enum class BackgroundStatus {

    BACKGROUND,
    FOREGROUND
}
