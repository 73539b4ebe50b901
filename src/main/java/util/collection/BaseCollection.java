/*
 * Empty abstract base joining java.util.Collection with Kotlin's KMappedMarker; subclasses
 * implement every method.
 */
package util.collection;

import java.util.Collection;

public abstract class BaseCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
