/*
 * Resolves app strings for one fixed locale, preferring server-supplied translations over bundled
 * resources. Every lookup goes through a Resources object that is built lazily with that locale.
 * Id-based methods turn the id into its entry name, look that name up in Translations, and fall
 * back to the localized resource. Name-based lookup checks the translation list first and then
 * strings.xml. Plural selection reads only bundled resources.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import ru.mibetec.base.translations.Translations
import java.util.Locale

class AndroidStrings(
    private val context: Context,
    private val locale: Locale,
    private val translations: Translations
) : StringResources {

    /**
     * Создаем свой [Resources] c требуемой локалью чтобы использовать в методах ниже.
     *
     * Отличие от обычного контекста в том что мы явно указываем локаль.
     */
    private val resources: Resources by lazy {
        // The configuration is copied so only the locale changes and the context's own
        // configuration is left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        val localizedContext = context.createConfigurationContext(configuration)
        localizedContext.resources
    }

    /**
     * Находим строку по имени из файла strings.xml
     */
    private fun findStringResource(name: String): String? {
        // getIdentifier returns 0 when the app package has no string with this name, and that case
        // maps to null.
        val id = resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) {
            resources.getString(id)
        } else {
            null
        }
    }

    private fun findTranslation(id: Int): String? {
        // The entry name (R.string.hello gives "hello") is the translation code; an unknown id
        // throws Resources.NotFoundException here.
        val translationCode = resources.getResourceEntryName(id)
        return translations.findTranslation(translationCode)?.value
    }

    override fun translate(translationName: String): String? {
        val translation = translations.list.firstOrNull { it.code == translationName }?.value
        // Returns null only when neither the translation list nor strings.xml has this name.
        return translation ?: findStringResource(translationName)
    }

    override fun getStringOrDefault(key: String, fallback: Int): String = translate(key) ?: getString(fallback)

    override fun formatString(@StringRes id: Int, vararg args: Any?): String {
        // Translated text goes through String.format with the JVM default locale, while the
        // fallback is formatted by the localized Resources.
        return findTranslation(id)?.let { String.format(it, *args) } ?: resources.getString(id, *args)
    }

    override fun formatWithPairs(@StringRes id: Int, vararg args: Pair<String, CharSequence>): String {
        // Подставляем пары ключ-значение в плейсхолдеры вида {ключ}
        val str = getString(id)
        // Matching ignores case and unmatched placeholders stay as they are: "Hi {name} {x}" with
        // "NAME" to "Ann" gives "Hi Ann {x}".
        val replaced = args.fold(str) { acc, pair ->
            acc.replace("{${pair.first}}", pair.second.toString(), ignoreCase = true)
        }
        return replaced
    }

    override fun formatCount(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String =
        "$count ${getPlural(count, res1, res24, res50)}"


    /**
     * Example: 1, 21 → res1; 2–4, 22 → res24; 5, 11–14, 25 → res50. Remainders 10..20 mod 100 are
     * exempt, so 111 → res50. Negative remainders fall to res50. Translations are not consulted.
     */
    override fun getPlural(count: Int, @StringRes res1: Int, @StringRes res24: Int, @StringRes res50: Int): String {
        val id = when {
            count % 100 in 10..20 -> res50
            count % 10 == 1 -> res1
            count % 10 in 2..4 -> res24
            else -> res50
        }
        return resources.getString(id)
    }

    override fun formatWithMap(@StringRes id: Int, namedArguments: Map<String, CharSequence>): String {
        val str = getString(id)
        return namedArguments.entries.fold(str) { acc, pair ->
            acc.replace("{${pair.key}}", pair.value.toString(), ignoreCase = true)
        }
    }

    /**
     * Both placeholder formatters start from this text, so a translation overrides the template
     * too.
     */
    override fun getString(@StringRes id: Int): String = findTranslation(id) ?: resources.getString(id)
}
