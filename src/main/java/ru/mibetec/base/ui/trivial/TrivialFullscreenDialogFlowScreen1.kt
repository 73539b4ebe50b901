/*
 * Stateless singleton that fits any () -> Unit parameter; invoke returns immediately.
 */
package ru.mibetec.base.ui.trivial

// No-op callback.
internal object TrivialFullscreenDialogFlowScreen1 : () -> Unit {
    override fun invoke() {
    }
}
