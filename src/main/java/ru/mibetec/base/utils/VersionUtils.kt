package ru.mibetec.base.utils

/**
 * A version code sent as text; a missing or malformed one counts as 0.
 */
fun parseVersion(version: String?): Int = version?.trim()?.toIntOrNull() ?: 0
