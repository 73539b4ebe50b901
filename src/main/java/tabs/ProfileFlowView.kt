package tabs

import com.zenberel.delivery.ui.main.MainTab

/**
 * A fragment that hosts one of the main screen's tabs; MainFragment finds its tab fragments by it.
 */
interface ProfileFlowView {
    val mainTab: MainTab
}
