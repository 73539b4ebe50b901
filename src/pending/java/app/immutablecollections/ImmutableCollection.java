package app.immutablecollections;

import java.util.Collection;

import app.markers.KMappedMarker;

/**
 * Read-only Collection contract that the list and set types build on.
 */
public interface ImmutableCollection extends Collection, KMappedMarker {
}
