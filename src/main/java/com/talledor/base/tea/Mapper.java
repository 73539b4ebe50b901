/*
 * Single-method function type that converts a T into an R.
 */
package com.talledor.base.tea;

public interface Mapper<T, R> {
	R apply(T t);
}
