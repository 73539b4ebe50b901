/*
 * Test screen for picking which API domain the app talks to. The starting domain is the stored
 * api_override, or the country's base URL, with the protocol removed. It builds a list of preset
 * domains plus a custom row. Tapping a row or confirming the dialog only changes domainInput and
 * the selection marks. On back, a changed domain is made into a URL, all app data is wiped, the
 * override is stored and the process restarts. country and sessionProvider must be assigned before
 * the list is built or the screen is left.
 */
package com.zenberel.delivery.ui.test_utils.api_url

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ApiUrlFragmentBinding
import com.zenberel.delivery.ui.util.ProcessPhoenix
import buildinfo.AppBuildInfo
import items.ApiUrlItem
import java.io.File
import preferences.prefs
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.Session
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class ApiUrlFragment : BaseFragment() {

    lateinit var country: Country

    lateinit var sessionProvider: Session

    private val baseDomain by lazy { AppBuildInfo.getBaseDomain() }

    /**
     * Lazy, so country is read only the first time it is used. The preference takes priority over
     * the country default.
     */
    private val currentUrl by lazy {
        requireContext().prefs().getString("api_override", country.baseApiUrl)!!
    }

    private val currentDomain by lazy {
        val protocolRegex = "https?://".toRegex()
        currentUrl.replace(protocolRegex, "")
    }

    /**
     * Holds the domain chosen on screen. It starts as currentDomain, and onBackPressed compares it
     * with currentDomain to tell whether anything changed.
     */
    private var domainInput = ""

    private val binding by viewBinding(ApiUrlFragmentBinding::inflate)

    private var adapter: ApiUrlAdapter? = null

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    /**
     * Presets come from country.getGlobalApiUrl with their scheme removed, so they can be compared
     * with domainInput. Country.IN gets three extra test entries. Localhost and the custom row
     * always come last.
     */
    private fun buildItems(): MutableList<ApiUrlItem> {
        val protocolRegex = "https?://".toRegex()
        val robotItem = ApiUrlItem(
                name = "Production",
                domain = country.getGlobalApiUrl("robot").replace(protocolRegex, ""),
        )

        val robotTestItem = ApiUrlItem(
                name = "Test",
                domain = country.getGlobalApiUrl("robottest").replace(protocolRegex, ""),
        )

        val robotApiTestItem = ApiUrlItem(
                name = "API Test",
                domain = country.getGlobalApiUrl("robotapitest").replace(protocolRegex, ""),
        )

        val items: MutableList<ApiUrlItem> = mutableListOf(
                robotItem,
                robotTestItem,
                robotApiTestItem
        )

        if (country == Country.IN) {
            val robotTest2Item = ApiUrlItem(
                    name = "Test 2",
                    domain = country.getGlobalApiUrl("robottest2").replace(protocolRegex, ""),
            )

            val robotTest3Item = ApiUrlItem(
                    name = "Test 3",
                    domain = country.getGlobalApiUrl("robottest3").replace(protocolRegex, ""),
            )

            val robotTest4Item = ApiUrlItem(
                    name = "Test 4",
                    domain = country.getGlobalApiUrl("robottest4").replace(protocolRegex, ""),
            )

            items.addAll(listOf(
                    robotTest2Item,
                    robotTest3Item,
                    robotTest4Item
            ))
        }

        items.add(ApiUrlItem(
                name = "Localhost",
                domain = "localhost:4088",
        ))

        val selectedName = items.find { it.domain == domainInput }
        val domainName = if (selectedName != null) "<any domain>" else domainInput
        items.add(ApiUrlItem(
                name = "Custom domain",
                domain = domainName,
                isCustom = true
        ))

        return items
    }

    // Removes everything in the app data directory except the native libraries
    private fun clearAppData() {
        // The parent of cacheDir is the app's data directory. Every entry in it except "lib" is
        // walked.
        val cacheDirectory = requireContext().cacheDir
        val appDirectory = File(cacheDirectory.parent)
        appDirectory.listFiles()
                .filter { it.name != "lib" }
                .forEach { deleteRecursively(it) }

        // The session token is cleared as well, so after the restart the session starts with no
        // token.
        sessionProvider.token = null
    }

    /**
     * Only files are deleted. Directories are emptied but kept.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles().forEach { deleteRecursively(it) }
        } else {
            file.delete()
        }
    }

    private fun showDomainDialog() {
        val editText = EditText(context)
        editText.id = R.id.domain_edit_text
        // The field is prefilled with the stored domain, not the current on-screen choice, and the
        // cursor is placed at the end.
        editText.setText(currentDomain, TextView.BufferType.EDITABLE)
        editText.setSelection(currentDomain.length)
        editText.setPadding(
                dpToPxRounded(4),
                dpToPxRounded(10),
                dpToPxRounded(4),
                dpToPxRounded(10))
        editText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        editText.setHighlightColor(ContextCompat.getColor(requireContext(), R.color.text_highlight))
        editText.requestFocus()
        editText.setEms(4)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

        val context = requireContext()
        val builder = AlertDialogBuilder()
        builder.setTitle("Enter domain name")
        builder.setMessage("For example, 'robotapitest.deliveryco.example' or '192.168.0.55:3000'")
        // Confirming rebuilds the whole list, so the custom row shows the typed text. Selection is
        // then recomputed against it. Cancel leaves everything unchanged.
        builder.setPositiveButton("Ok", DialogInterface.OnClickListener { _, _ ->
            domainInput = editText.text.toString()
            val items = buildItems()
            items.forEach { item -> item.isSelected = item.domain == domainInput }
            adapter!!.updateItems(items)
        })
        builder.setNegativeButton("Cancel", null)
        DAlertDialog(context, builder.build(), editText).run {
            show()
            // Allow the soft keyboard to appear for the embedded EditText
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * commit writes synchronously, so the value is stored before the process restart that follows.
     */
    private fun saveApiOverride(apiUrl: String) {
        requireContext().prefs()
                .edit()
                .putString("api_override", apiUrl)
                .commit()
    }

    // A changed domain is applied by wiping app data, storing the override and restarting the process
    override fun onBackPressed(): Boolean {
        return if (domainInput == currentDomain) {
            super.onBackPressed()
        } else {
            val newUrl = if (domainInput.startsWith("http")) domainInput else {
                val protocol = if (domainInput.contains(baseDomain) || domainInput.contains("courierco")
                        || domainInput.contains("deliveryco")) "https" else "http"
                "$protocol://$domainInput"
            }

            // The wipe runs before the save, so the new override is not deleted along with the
            // other app data files.
            clearAppData()
            saveApiOverride(newUrl)
            ProcessPhoenix.restart(requireContext())

            // Returning true marks the back press as handled, since the restart replaces normal
            // back navigation.
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This starts the choice equal to the stored domain, so leaving without changes only goes
        // back.
        domainInput = currentDomain
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle("API base url")

        // The custom row opens the dialog. Any other row becomes the choice, and its selection
        // flags are updated on the existing items in place and then redrawn.
        adapter = ApiUrlAdapter {
            if (it.isCustom) {
                showDomainDialog()
            } else {
                domainInput = it.domain
                adapter!!.getItems().forEach {
                    item -> (item as? ApiUrlItem)?.let { it.isSelected = it.domain == domainInput }
                }
                adapter!!.notifyDataSetChanged()
            }
        }
        val items = buildItems()
        // Each row is marked selected when its domain equals domainInput. buildItems makes sure at
        // most one row can match.
        items.forEach { item -> item.isSelected = item.domain == domainInput }
        adapter!!.updateItems(items)

        binding.list.addItemDecoration(
                DividerItemDecoration(
                        context,
                        LinearLayoutManager.VERTICAL
                )
        )
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    companion object Factory {
        fun create() = ApiUrlFragment()
    }
}
