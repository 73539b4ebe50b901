/*
 * Help instruction screen whose title is reported as the "title" analytics parameter.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

class HelpInstructionScreen(
    @AnalyticsParam("title")
    val title: String,
) : Screen("help", "help_instruction")
