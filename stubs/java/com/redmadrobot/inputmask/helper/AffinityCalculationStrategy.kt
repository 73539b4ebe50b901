// Stand-in for RedMadRobot input-mask (com.redmadrobot:input-mask-android), not served by any
// registry here; written from this app's calls.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    /** Affinity of a mask is measured over the whole text. */
    WHOLE_STRING
}
