/*
 * Sets an OnboardingVideoScreenFragment's agent field directly to the given UserAgent.
 */
package com.zenberel.delivery.ui.onboarding.video;

import app.model.response.UserAgent;

public abstract class OnboardingVideoScreenFragmentMembersInjector  {

  public static void injectHandler(OnboardingVideoScreenFragment instance, UserAgent handler) {
    instance.agent = handler;
  }
}
