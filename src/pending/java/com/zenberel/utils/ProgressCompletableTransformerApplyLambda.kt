/*
 * Function from Disposable to Unit whose constructor accepts a ProgressCompletableTransformer
 * without storing it.
 */
package com.zenberel.utils

import io.reactivex.disposables.Disposable

private class ProgressCompletableTransformerApplyLambda internal constructor(outer: ProgressCompletableTransformer) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        throw NullPointerException()
    }
}
