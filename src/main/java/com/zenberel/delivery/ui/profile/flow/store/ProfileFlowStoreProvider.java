/*
 * Final class with no fields, constructors or methods of its own.
 */
package com.zenberel.delivery.ui.profile.flow.store;

public final class ProfileFlowStoreProvider {
}
