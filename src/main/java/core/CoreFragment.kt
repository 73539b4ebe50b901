package core

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * The root of the app's fragments: a support-library dialog fragment (shown as a dialog through
 * show(), an ordinary fragment when added to a container), the fragment counterpart of
 * [CoreActivity]. Its one subclass, PresenterHostFragment, hosts OptionalUpdateDialogFragment.
 */
abstract class CoreFragment : AppCompatDialogFragment()
