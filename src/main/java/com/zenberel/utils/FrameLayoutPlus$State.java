/*
 * Lists the visual states a FrameLayoutPlus can be in, with UNDEFINED as a starting value.
 */
package com.zenberel.utils;

public enum FrameLayoutPlus$State {
    UNDEFINED,
    NORMAL,
    DISABLED,
    FOCUSED,
    PRESSED
}
