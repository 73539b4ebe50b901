/*
 * Sets the fragment's authorizationProvider field directly from the given instance, so that field
 * must be reachable from this package.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationProvider;

public abstract class GoodsAndServicesTaxAgreementFragmentMembersInjector {
  public static void injectAuthorizationProvider(GoodsAndServicesTaxAgreementFragment instance,
      AuthorizationProvider authorizationProvider) {
    instance.authorizationProvider = authorizationProvider;
  }
}
