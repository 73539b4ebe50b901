/*
 * Enumerates three transport modes: AUTO, WALK and PUBLIC.
 */
package com.zenberel.delivery.maps;

public enum TransportMode {
    AUTO, WALK, PUBLIC
}
