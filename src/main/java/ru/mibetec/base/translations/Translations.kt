package ru.mibetec.base.translations

import ru.mibetec.base.translations.local.Translation

/**
 * Server translations of the app's strings, which take precedence over the bundled ones.
 */
interface Translations {

    /** Requests the translations from the server. */
    fun load()

    fun clear()

    /** Loaded translations; waits for the first load. */
    val list: List<Translation>

    fun findTranslation(code: String): Translation?

    fun update() = load()
}
