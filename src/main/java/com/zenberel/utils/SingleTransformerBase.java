/*
 * Joins the shared transformer base with RxJava's SingleTransformer contract.
 */
package com.zenberel.utils;

import io.reactivex.SingleTransformer;

public abstract class SingleTransformerBase extends TransformerBase implements SingleTransformer {
}
