/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel;

public final class WalletFlowHelper {

}
