/*
 * Declares an abstract class with an empty body; it defines no members.
 */
package com.zenberel.delivery.di;

public abstract class DiStub55 {


}
