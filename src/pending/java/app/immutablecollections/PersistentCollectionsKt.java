package app.immutablecollections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.j_2;

/**
 * Entry points for persistent map, list and set values, obtained from their backing
 * implementations.
 */
public abstract class PersistentCollectionsKt {
    public static final ImmutableMap2 persistentMap() {
        return app.persistentmap.PersistentOrderedMap.Companion.emptyOf();
    }

    public static final ImmutableList persistentList() {
        return j_2.b();
    }

    public static final PersistentSet persistentSet() {
        return app.persistent.PersistentLinkedSet.Companion.getEMPTY();
    }
}
