/*
 * Four constants naming the state of a check: UNKNOWN, VALIDATING, VERIFIED and INVAID.
 */
package com.zenberel.delivery.ui.profile;

public enum Checker$State {
    UNKNOWN,
    VALIDATING,
    VERIFIED,
    INVAID,
}
