/*
 * Implements an address-search screen: the user types into a search field, sees a list of
 * suggestions and confirms or picks one. The fragment only forwards input (text changes,
 * suggestion taps, clear, done) to the injected presenter and renders whatever the presenter
 * pushes back through the show, hide and set methods. It must be created with newInstance, which
 * stores the draft id and current address. Listeners are wired in onViewCreated, and the presenter
 * is attached from onStart to onStop. The result goes to the target fragment before the activity
 * navigates back.
 */
package com.zenberel.delivery.ui.order_edit.address_picker

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.base.RoutingActivity
import com.zenberel.delivery.ui.order_edit.address_picker.suggestions.SuggestionsAdapter
import com.zenberel.delivery.ui.order_edit.address_picker.suggestions.model.Suggestion
import `in`.wefast.R
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import ru.mibetec.base.utils.TextChangeWatcher as SimpleTextWatcher

/**
 * "Выбор адреса"
 */
class SelectAddressFragment : BaseFragment(), SelectAddressView {
    /**
     * Each getter calls findViewById on every access, and requireView throws outside the window
     * between onCreateView and onDestroyView.
     */
    private val activityBar get() = requireView().findViewById<ActivityBar>(R.id.activityBar)
    private val clearButton get() = requireView().findViewById<android.widget.ImageButton>(R.id.clearButton)
    private val searchInput get() = requireView().findViewById<android.widget.EditText>(R.id.searchInput)
    private val suggestionsError get() = requireView().findViewById<TextView>(R.id.suggestionsError)
    private val suggestionsLoadingProgress get() = requireView().findViewById<androidx.core.widget.ContentLoadingProgressBar>(R.id.suggestionsLoadingProgress)
    private val suggestionsRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.suggestionsRecyclerView)

    companion object {
        private const val KEY_PARAMETERS = "parameters"

        // Both strings are stored as one Parcelable, so they are still in the arguments when the
        // system recreates the fragment.
        fun newInstance(addressDraftId: String, currentAddress: String): SelectAddressFragment {
            val fragment = SelectAddressFragment()
            val args = Bundle()
            args.putParcelable(KEY_PARAMETERS, Parameters(addressDraftId = addressDraftId, currentAddress = currentAddress))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This assumes the fragment was built by newInstance; otherwise the double-bang on the missing
     * arguments or parcel throws on first access.
     */
    internal val parameters: Parameters by lazy {
        arguments!!.getParcelable<Parameters>(KEY_PARAMETERS)!!
    }

    @Parcelize
    data class Parameters(val addressDraftId: String, val currentAddress: String) : Parcelable

    @Inject
    lateinit var presenter: SelectAddressPresenter

    private var suggestionsAdapter: SuggestionsAdapter? = null

    /**
     * returnSelectedAddress casts targetFragment to this interface, so the opening fragment must
     * set itself as target and implement it.
     */
    interface ResultReceiver {
        fun deliverResult(addressDraftId: String, address: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.select_address_fragment, container, false
        )
    }

    /**
     * Clearing the adapter ties its lifetime to the view, so showSuggestions, which dereferences
     * it with double-bang, may only run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        suggestionsAdapter = null
    }

    override fun onStart() {
        super.onStart()
        // View callbacks from the presenter are expected only between this attach and the detach
        // in onStop, while the listeners set in onViewCreated call the presenter at any time.
        presenter.attachView(this)
        searchInput.requestFocus()
        val service = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced open so the user can type into the just-focused search field
        // immediately.
        service.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
        val service = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view still exists in onStop, so its window token can be used to close the keyboard.
        service.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityBar
            .addActionButton(R.drawable.ic_check, View.OnClickListener {
                presenter.onDoneClicked()
            })
        suggestionsAdapter =
            SuggestionsAdapter(
                onSuggestionClick = { presenter.onSuggestionClicked(it) }
            )

        suggestionsRecyclerView.layoutManager = LinearLayoutManager(context)
        suggestionsRecyclerView.adapter = suggestionsAdapter

        searchInput.addTextChangedListener(SimpleTextWatcher {
            presenter.onSearchTextChanged(it)
        })
        // The keyboard's Done key acts like the check button, and returning true consumes the
        // action.
        searchInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onDoneClicked()
                true
            } else false
        })

        clearButton
            .setOnClickListener { presenter.onClearClicked() }
    }

    /**
     * The result is delivered before goBack, so the receiver has it before this screen is removed.
     */
    override fun returnSelectedAddress(addressDraftId: String, address: String) {
        val resultReceiver = targetFragment as ResultReceiver
        resultReceiver.deliverResult(addressDraftId, address)
        (activity as RoutingActivity).goBack()
    }

    /**
     * Setting the text also fires the text watcher, so the presenter gets onSearchTextChanged for
     * this text.
     */
    override fun setSearchText(searchString: String) {
        searchInput.setText(
            searchString,
            TextView.BufferType.EDITABLE
        )
        // The cursor is placed at the end, for example at 9 for a nine-character string.
        searchInput.setSelection(searchString.length)
    }

    /**
     * ContentLoadingProgressBar may delay showing and keeps itself visible for a minimum time, so
     * short loads can pass without a flash.
     */
    override fun showLoading() {
        suggestionsLoadingProgress.show()
    }

    override fun showSuggestions(suggestions: List<Suggestion>) {
        suggestionsAdapter!!.setItems(suggestions)
    }

    override fun showError(errorText: String) {
        suggestionsError.visibility = View.VISIBLE
        suggestionsError.text = errorText
    }

    override fun setTitle2(title: String) {
        activityBar.setTitle(title)
    }

    override fun hideLoading() {
        suggestionsLoadingProgress.hide()
    }

    override fun hideError() {
        // GONE rather than INVISIBLE also removes the message's space from the layout.
        suggestionsError.visibility = View.GONE
    }
}
