package ru.mibetec.model.location.exceptions;

/**
 * Carries no message. Callers tell it apart by type alone.
 */
public final class LocationUnavailableException extends Exception {

    public LocationUnavailableException() {}

    public LocationUnavailableException(Throwable cause) {
        super(cause);
    }
}
