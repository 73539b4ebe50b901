package app.immutablecollections;

import java.util.Map;

import app.markers.KMappedMarker;
import app.markers.KMutableMap;

/**
 * Map with a mutable builder whose build() yields an ImmutableMap2.
 */
public interface ImmutableMap2 extends Map, KMappedMarker {

  public interface ImmutableMapBuilder extends Map, KMutableMap {
    ImmutableMap2 build();
  }

  ImmutableMapBuilder builder();

}
