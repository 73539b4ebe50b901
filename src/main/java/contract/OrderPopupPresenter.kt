package contract

/**
 * What the order popup view calls on its presenter.
 */
interface OrderPopupPresenter {
    fun attachView(view: OrderPopupContractView)

    fun onAcceptClicked()

    fun onRejectClicked()

    fun onBackPressed()

    fun onOrientationChanged()
}
