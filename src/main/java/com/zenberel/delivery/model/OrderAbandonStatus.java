package com.zenberel.delivery.model;

/**
 * Declaration order sets ordinal() and compareTo(), from CRITICAL at 0 to NORMAL at 2.
 */
public enum OrderAbandonStatus {
	CRITICAL,
	WARNING,
	NORMAL;
}
