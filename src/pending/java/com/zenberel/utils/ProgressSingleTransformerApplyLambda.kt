/*
 * Function from Disposable to Unit whose constructor accepts a ProgressSingleTransformer without
 * storing it.
 */
package com.zenberel.utils

import io.reactivex.disposables.Disposable

private class ProgressSingleTransformerApplyLambda internal constructor(outer: ProgressSingleTransformer) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        throw NullPointerException()
    }
}
