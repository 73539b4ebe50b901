/*
 * Resolves display strings for one locale, letting remote translations override bundled Android
 * string resources. Id-based lookups turn the id into its resource entry name and ask the
 * repository for that code before falling back to the resource. Name-based lookups search the
 * repository first, then a string resource of that name. Named placeholders and three-form plural
 * choice are built on these lookups.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import ru.mibetec.base.translations.TranslationRepository
import java.util.Locale

internal class AndroidStrings(
    private val context: Context,
    private val locale: Locale,
    private val translations: TranslationRepository
) : Strings {

    /**
     * Built on first use from a copy of the context configuration, so the caller's context keeps
     * its locale; all resource reads below go through it.
     */
    private val resources: Resources by lazy {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        val newContext = context.createConfigurationContext(config)
        newContext.resources
    }

    override fun translate(translationName: String) : String? {
        // Only a null value falls through to resources, so a remote entry with an empty value
        // still wins.
        val remote = translations.getAll().firstOrNull { it.code == translationName }?.value
        if (remote != null) {
            return remote
        }
        return getStringByResourceName(translationName)
    }

    override fun translateWithCount(key: String, resId: Int): String {
        return translate(key) ?: getString(resId)
    }

    override fun formatString(resId: Int, vararg args: Any): String {
        val translation = getRemoteTranslation(resId)
        return if (translation != null) {
            String.format(translation, *args)
        } else {
            resources.getString(resId, *args)
        }
    }

    override fun formatWithMap(resId: Int, namedArguments: Map<String, Any>): String {
        return replaceNamedArgs(getString(resId), namedArguments)
    }

    override fun formatWithPairs(resId: Int, vararg args: Pair<String, Any>): String {
        return replaceNamedArgs(getString(resId), args.toMap())
    }

    override fun getQuantityString(quantity: Int, oneRes: Int, fewRes: Int, manyRes: Int): String {
        return quantity.toString() + " " + getTimeString(quantity, oneRes, fewRes, manyRes)
    }

    override fun getTimeString(quantity: Int, oneRes: Int, fewRes: Int, manyRes: Int): String {
        // Plural form chosen by the last digit; last two digits 10..20 always take the "many" form
        val n = quantity % 10
        // Examples: 1 and 21 pick oneRes, 3 and 22 pick fewRes, 5, 11 and 112 pick manyRes; a
        // negative quantity such as -1 gives a negative remainder and lands on manyRes.
        val id = when {
            quantity % 100 in 10..20 -> manyRes
            n == 1 -> oneRes
            n in 2..4 -> fewRes
            else -> manyRes
        }
        // Reads the resource directly, so remote translations never replace these plural words.
        return resources.getString(id)
    }

    override fun getString(resId: Int): String {
        return getRemoteTranslation(resId) ?: resources.getString(resId)
    }

    // Replaces {name} placeholders, ignoring case
    private fun replaceNamedArgs(s: String, map: Map<String, Any>): String {
        var newString: String = s
        map.forEach {
            // Matching ignores case, and entries apply in map order, so a value that itself
            // contains another {key} may be replaced by a later entry.
            newString = newString.replace("{${it.key}}", it.value.toString(), true)
        }
        return newString
    }

    private fun getStringByResourceName(name: String): String? {
        val id = resources.getIdentifier(name, "string", context.packageName)

        return when (id) {
            0 -> null
            else -> resources.getString(id)
        }
    }

    private fun getRemoteTranslation(resId: Int): String? {
        return translations.findByCode(codeByRes(resId))?.value
    }

    private fun codeByRes(resId: Int) = resources.getResourceEntryName(resId)
}
