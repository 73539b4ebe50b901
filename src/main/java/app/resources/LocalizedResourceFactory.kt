package app.resources

import android.content.Context
import android.content.res.Configuration
import ru.mibetec.base.model.country.Language

/**
 * Creates a reader of raw resources translated to another locale.
 */
class LocalizedResourceFactory {

  /**
   * Given a [context] and a [language] returns a reader which can read raw resources translated to
   * the [language].
   */
  fun createResourceReader(context: Context, language: Language): RawResourceReader2 {
    val currentConfiguration = context.resources.configuration
    // The copy keeps every other setting of the current configuration, so only the locale differs.
    val localeConfiguration = Configuration(currentConfiguration)
    localeConfiguration.setLocale(language.systemLocale)
    // Resources from this derived context resolve against the new locale, not the one the caller's
    // context uses.
    val localeContext = context.createConfigurationContext(localeConfiguration)
    val resources = localeContext.resources
    return RawResourceReader(resources)
  }
}
