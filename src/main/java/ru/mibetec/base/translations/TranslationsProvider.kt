/*
 * Adapts a network-backed translation resource to Translations: load calls update, clear calls
 * updateIfNeeded, and list blocks the caller until the resource emits non-null data.
 */
package ru.mibetec.base.translations

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.translations.local.Translation

internal class TranslationsProvider(private val resource: NetworkResource<List<Translation>>) : Translations {

    override fun load() {
        resource.update()
    }

    override fun clear() {
        resource.updateIfNeeded()
    }

    override val list: List<Translation> get() = resource.observable.filter { it.data != null }.blockingFirst().data!!

    override fun findTranslation(code: String): Translation? = list.firstOrNull { it.code == code }
}
