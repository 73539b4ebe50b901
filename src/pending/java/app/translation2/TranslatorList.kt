package app.translation2

/**
 * Holds the translators exactly as passed, in that order.
 */
class TranslatorList(
    val translators: List<Translator>
)
