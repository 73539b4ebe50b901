/*
 * Lifecycle states of an audio recorder, from initializing through stopped or error.
 */
package com.zenberel.utils;

public enum ExtAudioRecorder$State {
    INITIALIZING,
    READY,
    RECORDING,
    ERROR,
    STOPPED
}
