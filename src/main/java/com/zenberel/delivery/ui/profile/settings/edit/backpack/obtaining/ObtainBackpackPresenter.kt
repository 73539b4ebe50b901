/*
 * Drives the backpack screen from the current courier's photos. On attach it shows the
 * public-offer link text once. It then re-renders on every courier emission and once right away.
 * Each render checks whether a received and a returned backpack photo exist, and maps that pair to
 * the button's visibility, enabled state and title and to the description text.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import com.zenberel.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Photo

class ObtainBackpackPresenter(
    private val courierProvider: CourierProvider,
    private val publicOfferUrl: String,
    private val strings: Strings,
) : BasePresenter<ObtainBackpackView>() {

    override fun onViewAttached(view: ObtainBackpackView) {
        view.showObtainError(strings.formatWithPairs(R.string.backpack_obtain_bottom_panel_text_link_to_offer, "url" to publicOfferUrl))
        // Courier updates arrive on the main thread and only trigger a fresh read through
        // getCurrentCourier; the emitted value itself is ignored.
        val disposable = courierProvider.observeCourier().observeObservableOnMain().subscribe { updateView() }
        addDisposable(disposable)
        // Renders immediately so the screen does not wait for the first emission.
        updateView()
    }

    /**
     * Does nothing while no view is attached.
     */
    private fun updateView() = view?.let { bindView(it) }

    private fun bindView(view: ObtainBackpackView) {
        val courier = courierProvider.getCurrentCourier()
        // A null courier counts as having neither photo, which hides the button and picks the
        // "obtain" description.
        val hasObtainPhoto = courier?.getPhotoUrl(Photo.Type.BACKPACK_RECEIVED_PHOTO) != null
        val hasReturnPhoto = courier?.getPhotoUrl(Photo.Type.BACKPACK_RETURNED_PHOTO) != null

        // Example: received present and returned absent gives a visible, enabled button with the
        // obtain title; both present gives a visible, disabled button with the obtained title; no
        // received photo hides the button.
        val canObtainBackpack = hasObtainPhoto && !hasReturnPhoto
        var buttonTextRes = R.string.backpack_obtain_bottom_panel_button_title_obtained
        if (canObtainBackpack) {
            buttonTextRes = R.string.backpack_obtain_bottom_panel_button_title_obtain
        }
        view.showObtainResult(
            this.strings.getString(buttonTextRes),
            hasObtainPhoto,
            canObtainBackpack,
        )

        var textRes = R.string.backpack_obtain_description_obtain
        if (hasObtainPhoto) {
            textRes = R.string.backpack_obtain_description_obtained
        }
        view.showObtainMessage(this.strings.getString(textRes))
    }
}
