/*
 * Read-only map for Kotlin callers, with a mutable builder whose build() returns a new
 * ImmutableMap2.
 */
package app.immutablecollections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMap2 extends Map, KMappedMarker {

  public interface ImmutableMapBuilder extends Map, KMutableMap {
    ImmutableMap2 build();
  }

  ImmutableMapBuilder builder();

}
