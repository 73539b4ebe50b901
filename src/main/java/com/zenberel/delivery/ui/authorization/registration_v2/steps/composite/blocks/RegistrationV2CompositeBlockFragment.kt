/*
 * Base for fragments that render one block of a composite step. newArguments packs the step and
 * block indices into a Bundle, and the lazy properties read them back.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks

import android.os.Bundle

abstract class RegistrationV2CompositeBlockFragment<P : ru.mibetec.base.ui.base.BaseMoxyPresenter<*>> : ru.mibetec.base.ui.base.BaseMoxyFragment<P>() {
    companion object {
        private const val STEP_INDEX = "stepIndex"
        private const val BLOCK_INDEX = "blockIndex"

        fun newArguments(stepIndex: Int, blockIndex: Int): Bundle {
            return Bundle().apply {
                putInt(STEP_INDEX, stepIndex)
                putInt(BLOCK_INDEX, blockIndex)
            }
        }
    }

    /**
     * requireArguments throws if no arguments were set. A missing key reads as 0.
     */
    val stepIndex: Int by lazy {
        requireArguments().getInt(STEP_INDEX)
    }

    val blockIndex: Int by lazy {
        requireArguments().getInt(BLOCK_INDEX)
    }
}
