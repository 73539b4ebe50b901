/*
 * Hands back the given session store unchanged, and subclasses inherit that behaviour.
 */
package ru.mibetec.base.utils

abstract class PreferencesWrapper {

    fun wrapPreferences(prefs: SessionStore) = prefs
}
