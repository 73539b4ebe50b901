package com.zenberel.delivery.model.help.local

/**
 * Table and column names of the help tables. HelpSection shares the column names of
 * HelpInstruction.
 */
object DbConstants {

    object HelpInstructions {
        const val TABLE = "HelpInstruction"
        const val ID = "id"
        const val SECTION_ID = "sectionId"
        const val NAME = "name"
        const val URL = "url"
        const val SORT_ORDER = "sortOrder"
        const val TYPE = "type"
    }

    object HelpSections {
        const val TABLE = "HelpSection"
    }
}
