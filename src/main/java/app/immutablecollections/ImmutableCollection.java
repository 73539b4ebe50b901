/*
 * Marker for read-only collections; KMappedMarker makes Kotlin treat them as non-mutable.
 */
package app.immutablecollections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableCollection extends Collection, KMappedMarker {
}
