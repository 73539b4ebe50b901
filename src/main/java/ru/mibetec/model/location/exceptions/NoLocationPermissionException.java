/*
 * Checked exception with no message, told apart from others only by type.
 */
package ru.mibetec.model.location.exceptions;

public final class NoLocationPermissionException extends Exception {}
