/*
 * Serves translations cached by a network resource: clear forces an update, refresh updates only
 * when due, and reads block until the resource emits non-null data.
 */
package ru.mibetec.base.translations

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.translations.local.Translation

class TranslationsProvider(
    private val resource: NetworkResource
) : TranslationRepository {

    override fun clear() {
        resource.update()
    }

    override fun refresh() {
        resource.updateIfNeeded()
    }

    override fun getAll(): List<Translation> = resource.observe().filter { it.data != null }.blockingFirst().data!! as List<Translation>

    override fun findByCode(code: String) : Translation?  = getAll().firstOrNull { it.code == code }
}
