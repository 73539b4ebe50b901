/*
 * Builds a bare TextView in onCreateView and fills it in onViewCreated from the injected config
 * store and strings; the view is shown only for a non-blank URL, whose formatted link text and
 * click handler open it.
 */
package backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenberel.delivery.R
import javax.inject.Inject
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.openUrl
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.appconfig.AppConfigRepository

/**
 * The backpack block's content: a link to the backpack public offer the server config names,
 * opened on tap; hidden when the server names none.
 */
class BackpackOfferFragment : BaseFragment() {

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var strings: Strings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = appConfigProvider.serverAppConfigStore.backpackPublicOfferUrl
        // Hides the view before the early return, so a null or blank URL leaves no empty row; past
        // the check the local url is smart-cast to non-null for the formatter and the click
        // lambda.
        view.setVisibleOrGone(!url.isNullOrBlank())
        if (url.isNullOrBlank()) return
        (view as TextView).text = strings.formatWithMap(R.string.backpack_obtain_bottom_panel_text_link_to_offer, mapOf("url" to url))
        view.setOnClickListener { requireContext().openUrl(url) }
    }

    companion object {
        fun create() = BackpackOfferFragment()
    }
}
