/*
 * Empty abstract root shared by the Completable and Single transformer bases.
 */
package com.zenberel.utils;

public abstract class TransformerBase {
}
