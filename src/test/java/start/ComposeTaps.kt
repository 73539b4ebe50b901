package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The semantics nodes of the Compose screens under this view, merged as a reader of the screen meets them. */
@OptIn(ExperimentalComposeUiApi::class)
fun View.composeNodes(): List<SemanticsNode> = when (this) {
    // What changed since the screen was last laid out is laid out first, as the next frame's draw does on a phone.
    is ViewRootForTest -> { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeNodes() }
    else -> emptyList()
}

private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts that the Compose screens under this view show. */
fun View.composeTexts(): List<String> = composeNodes().flatMap { it.texts() }

/** Taps the Compose control that shows [text] (a button, a row), as a finger does. */
fun View.tapComposeText(text: String) = tapCompose("\"$text\"") { text in it.texts() }

/** Ticks (or unticks) the first Compose checkbox or switch under this view. */
fun View.tapComposeToggle() = tapCompose("a checkbox") { SemanticsProperties.ToggleableState in it.config }

/** Taps the control once it is enabled; a control still disabled after [wait] ms fails the tap. */
private fun View.tapCompose(what: String, wait: Long = 5_000, matches: (SemanticsNode) -> Boolean) {
    val end = System.currentTimeMillis() + wait
    fun find() = composeNodes().firstOrNull { matches(it) && SemanticsActions.OnClick in it.config }
        ?: error("no $what among ${composeTexts()}")
    var node = find()
    while (SemanticsProperties.Disabled in node.config && System.currentTimeMillis() < end) {
        FirstScreen.settle(250)
        node = find()
    }
    check(SemanticsProperties.Disabled !in node.config) {
        "$what is disabled; toggles: ${composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }}"
    }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    FirstScreen.settle(500)
}
