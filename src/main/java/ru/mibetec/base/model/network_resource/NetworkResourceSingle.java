package ru.mibetec.base.model.network_resource;

import io.reactivex.Single;

/**
 * Network request represented as [Single].
 */
public interface NetworkResourceSingle extends NetworkResource {
    /**
     * Returns a raw Single, so callers cast whatever value it emits.
     */
    Single toSingle();
}
