/*
 * Hosts the nested navigation for editing one section. newInstance stores the EditableSection in
 * the fragment arguments, the section property reads it back on every access, and the injected
 * presenter receives it through EditSectionsFlowModule. The view is a plain container inflated
 * through view binding.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection
import databinding.FragmentFlowBinding
import java.io.Serializable
import kotlin.reflect.KProperty
import moxy.MvpView
import moxy.ktx.moxyPresenter
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument

class EditSectionsFlowFragment :
    BaseMoxyFlowFragment<EditSectionsFlowPresentRoot>(), MvpView {

    private val binding by viewBinding(FragmentFlowBinding::inflate)
    override val containerId get() = ResourceIds.flowContainer

    private val sectionArgument = SectionArgumentDelegate(ARG_SECTION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Reads the arguments on each access, so it works only after newInstance has set them, and a
     * missing key makes the cast throw.
     */
    internal val section: EditableSection by sectionArgument

    /**
     * The module builds the presenter and reads section while doing so, so the arguments must
     * already exist on first access.
     */
    override val presenter: EditSectionsFlowPresentRoot by moxyPresenter { presenterProvider.get() }

    private class SectionArgumentDelegate(private val key: String) {

        /**
         * requireArguments throws when the fragment has no arguments bundle.
         */
        operator fun getValue(thisRef: Fragment, property: KProperty<*>):
            EditableSection = thisRef.requireArguments().getSerializable(key) as EditableSection

        operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Serializable) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }

    companion object {
        private const val ARG_SECTION = "args.section"

        fun newInstance(section: EditableSection) = EditSectionsFlowFragment().withSerializableArgument(ARG_SECTION, section)
    }
}
