/*
 * Joins the shared transformer base with RxJava's CompletableTransformer contract.
 */
package com.zenberel.utils;

import io.reactivex.CompletableTransformer;

public abstract class CompletableTransformerBase extends TransformerBase implements CompletableTransformer {
}
