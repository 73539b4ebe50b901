package ru.mibetec.model.appconfig.server.local

/**
 * Instruction codes the app shows in its own places (profile settings instruction links match on it).
 * The server's code list is not in this tree, so no code is known yet and from() gives null for each.
 */
enum class KnownInstructionType {
    ;

    companion object {
        /**
         * Matching ignores case. An unknown code gives null.
         */
        fun from(code: String?): KnownInstructionType? = values().firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
