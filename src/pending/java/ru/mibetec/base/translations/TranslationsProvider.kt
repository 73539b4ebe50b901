package ru.mibetec.base.translations

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.translations.local.Translation
import app.translation.TranslationDto

class TranslationsProvider(
    private val resource: NetworkResource<List<Translation>, List<TranslationDto>>
) : TranslationRepository {

    override fun clear() {
        resource.update()
    }

    override fun refresh() {
        resource.updateIfNeeded()
    }

    /**
     * The !! relies on the filter that passes only states with non-null data.
     */
    override fun getAll(): List<Translation> = resource.observe().t { it.data != null }.a().data!!

    /**
     * Linear scan of the full list on every lookup.
     */
    override fun findByCode(code: String) : Translation?  = getAll().firstOrNull { it.code == code }
}
