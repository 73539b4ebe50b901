package com.zenberel.delivery.location;

/**
 * Carries no message or cause. Callers tell it apart by type alone.
 */
public final class NoLocationPermissionException extends Exception {}
