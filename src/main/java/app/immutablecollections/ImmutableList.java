/*
 * Read-only list whose changing operations return a new ImmutableList instead of altering the
 * receiver. It also offers a mutable builder that gathers edits and turns them back into an
 * ImmutableList through build().
 */
package app.immutablecollections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface ImmutableList extends List, ImmutableCollection {

  public interface ImmutableListBuilder extends List, Collection, KMutableCollection, KMutableList {
    ImmutableList build();
  }

  ImmutableList addAt(int index, Object element);

  ImmutableList addElement(Object element);

  ImmutableList addAllElements(Collection elements);

  ImmutableListBuilder builder();

  ImmutableList removeElement(Object element);

  ImmutableList removeAllElements(Collection elements);

  ImmutableList removeAt(int index);

  ImmutableList removeIf(Function1 predicate);

  ImmutableList setAt(int index, Object element);
}
