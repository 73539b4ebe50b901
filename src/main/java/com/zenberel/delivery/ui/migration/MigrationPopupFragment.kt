/*
 * Shows the migration popup. The fragment reads a MigrationPopup from its arguments, hands it to a
 * presenter created through a Moxy delegate, and applies the presenter's view calls to a view
 * binding. The presenter decides the text, the logo and which buttons show, and button taps go
 * back to the presenter. The positive button is secondaryButton, which calls onPrimaryClicked.
 * primaryButton acts as the negative button and calls onCloseClicked.
 */
package com.zenberel.delivery.ui.migration

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zenberel.delivery.databinding.MigrationPopupFragmentBinding
import com.zenberel.delivery.model.migration.local.MigrationPopup
import com.squareup.picasso.Transformation
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.MarketLauncher
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.viewBinding

class MigrationPopupFragment : BaseMoxyFragment<MigrationPopupPresenter>(), MigrationPopupView {

    /**
     * Changes only the bitmap's density tag to xhdpi, so Android scales it as an xhdpi image when
     * drawing. The pixels are untouched and the same bitmap is returned.
     */
    class DensityTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // The logo is treated as an xhdpi image
            source.density = DisplayMetrics.DENSITY_XHIGH
            return source
        }

        /**
         * Picasso adds this key to its cache key for transformed images. It can be a constant
         * because the transformation takes no parameters.
         */
        override fun key(): String {
            return "density"
        }
    }


    private val binding by viewBinding(MigrationPopupFragmentBinding::inflate)

    companion object {

        private const val MIGRATION_POPUP_KEY = "migration_popup"

        // Stores the popup as a Parcelable under the same key that migrationPopup reads back. A
        // fragment built any other way has no popup, and the first read of migrationPopup then
        // throws.
        fun createFragment(migrationPopup: MigrationPopup): MigrationPopupFragment {
            val fragment = MigrationPopupFragment()
            val args = Bundle()
            args.putParcelable(MIGRATION_POPUP_KEY, migrationPopup)
            fragment.arguments = args
            return fragment
        }

    }

    val migrationPopup: MigrationPopup
            by lazy {
                // Resolved on first access, so the arguments are read once. A missing entry fails
                // the non-null assertion.
                requireArguments().getParcelable<MigrationPopup>(MIGRATION_POPUP_KEY)!!
            }

    /**
     * Moxy keeps the presenter under this fixed tag, and the lambda runs only when no presenter
     * exists yet for it.
     */
    override val presenter: MigrationPopupPresenter by MoxyKtxDelegate(
        mvpDelegate,
        MigrationPopupPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The viewBinding delegate inflates the layout, so the inflater passed in here is not
        // used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // secondaryButton holds the positive action and primaryButton holds the negative one,
        // matching displayPositiveButton and displayNegativeButton below.
        binding.secondaryButton.setOnClickListener {
            onPrimaryButtonClick(it)
        }
        binding.primaryButton.setOnClickListener {
            onSecondaryButtonClick(it)
        }
    }

    override fun openGooglePlay() {
        // Opens the store listing for a fixed package id. The popup's own data does not affect
        // which listing opens.
        MarketLauncher.openMarket(requireContext(), "com.example.deliveryapp")
    }

    override fun hideNegativeButton() {
        binding.primaryButton.isVisible = false
    }

    override fun displayPositiveButton(title: String) {
        binding.secondaryButton.isVisible = true
        binding.secondaryButton.text = title
    }

    override fun displayText(title: String, description: String) {
        binding.titleText.text = title
        binding.bodyText.text = description
    }

    override fun displayNegativeButton(title: String) {
        binding.primaryButton.isVisible = true
        binding.primaryButton.text = title
    }

    /**
     * A new Picasso instance is created on each call. The density transformation runs on the
     * loaded bitmap before it is set into badgeImage.
     */
    override fun loadLogo(url: String) {
        val picasso = PicassoProvider.createPicasso(requireContext())
        val builder = picasso.load(url)
        builder.transform(DensityTransformation())
        builder.into(binding.badgeImage)
    }

    private fun onPrimaryButtonClick(view: View) {
        presenter.onPrimaryClicked()
    }

    private fun onSecondaryButtonClick(view: View) {
        presenter.onCloseClicked()
    }


}
