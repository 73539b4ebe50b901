/*
 * Invoking this object runs performAction, whose body is empty, so a call has no effect.
 */
package com.zenberel.delivery.ui.messages.chat

internal object OnStartChatClickedAction : () -> Unit {

    private fun performAction() {

    }

    override fun invoke() {
        performAction()
    }

}
