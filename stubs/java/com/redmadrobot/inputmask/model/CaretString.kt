// Stand-in for RedMadRobot input-mask (com.redmadrobot:input-mask-android), not served by any
// registry here; written from this app's calls: a text with a caret position and the direction the
// caret moves in.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {

    sealed class CaretGravity {
        /** Caret moves forward (typing); autocomplete appends the fixed characters that follow. */
        class FORWARD(val autocomplete: Boolean) : CaretGravity()
    }
}
