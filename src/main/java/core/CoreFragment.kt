package core

import androidx.fragment.app.Fragment

/**
 * The root of the app's fragments: a support-library Fragment, the fragment counterpart of
 * [CoreActivity].
 */
abstract class CoreFragment : Fragment()
