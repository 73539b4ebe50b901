/*
 * Hosts one bank-choice block of a registration step. A child BankSelectorFragment in the layout
 * shows the choice. A Moxy presenter pushes the stored bank id and the field's parameter name into
 * this fragment through setBankId and setTag.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.RegistrationV2BankSelectorFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.banks.BankSelectorFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.viewBinding

class BankSelectorFieldFragment :
    RegistrationV2CompositeBlockFragment<BankSelectorFieldPresenter>(), BankSelectorFieldView {

    private val binding by viewBinding(RegistrationV2BankSelectorFragmentBinding::inflate)

    override val presenter: BankSelectorFieldPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Looked up lazily on the first setBankId call, so the child fragment must already be in
     * childFragmentManager under authorization_content by then. The cast throws if that fragment
     * is missing or of another type.
     */
    private val bankSelectorFragment by lazy {
        childFragmentManager.findFragmentById(R.id.authorization_content) as BankSelectorFragment
    }

    override fun setBankId(id: Int) {
        // The id is passed unchanged to setSelectedIndex.
        bankSelectorFragment.setSelectedIndex(id)
    }

    override fun setTag(tag: String) {
        // The root view's tag becomes the field's parameter name, as the presenter supplies it.
        binding.root.tag = tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
