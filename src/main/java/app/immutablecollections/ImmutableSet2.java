/*
 * Read-only set that is also an ImmutableCollection, which Kotlin sees as non-mutable.
 */
package app.immutablecollections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet2 extends Set, ImmutableCollection, KMappedMarker {

}
