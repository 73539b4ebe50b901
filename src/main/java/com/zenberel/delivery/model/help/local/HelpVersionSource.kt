package com.zenberel.delivery.model.help.local

/**
 * Exposes one integer version. What the number means is left to implementations.
 */
interface HelpVersionSource {
   val sortOrder: Int
}
