package app.resources

/**
 * Reads a raw resource as text.
 */
interface RawResourceReader2 {
  fun read(id: Int): String
}
