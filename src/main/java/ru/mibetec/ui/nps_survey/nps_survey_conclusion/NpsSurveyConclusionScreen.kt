/*
 * A Cicerone screen that builds the conclusion fragment through newInstance with the constructor's
 * rating, without using the supplied FragmentFactory.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NpsSurveyConclusionScreen(
  private val rating: Int
) : FragmentScreen {

  override fun createFragment(factory: FragmentFactory): NpsSurveyConclusionFragment {
    return NpsSurveyConclusionFragment.newInstance(rating)
  }
}
