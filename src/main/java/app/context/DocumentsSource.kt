package app.context

import io.reactivex.Completable

/**
 * A cache of the courier's data, cleared when the courier logs out.
 */
interface DocumentsSource {

    fun clear(): Completable
}
