/*
 * Private no-argument function object, visible only in this file, whose invoke does nothing.
 */
package ru.mibetec.base.ui.base

private object TrivialFlow : () -> Unit {
    override fun invoke() {
    }
}
