/*
 * Helpers that return empty persistent collections: an ordered map, a vector-backed list and a
 * linked set, each taken from its implementation's empty instance.
 */
package app.immutablecollections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.UtilsKt;

public abstract class PersistentCollectionsKt {
    public static final ImmutableMap2 persistentMap() {
        return app.persistentmap.PersistentOrderedMap.Companion.emptyOf();
    }

    public static final ImmutableList persistentList() {
        return UtilsKt.persistentVectorOf();
    }

    public static final PersistentSet persistentSet() {
        return app.persistent.PersistentLinkedSet.Companion.empty();
    }
}
