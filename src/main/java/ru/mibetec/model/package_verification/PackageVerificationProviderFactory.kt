/*
 * Creates a new PackageVerificationProvider, with an empty verified-point set, for each order
 * source passed in.
 */
package ru.mibetec.model.package_verification

import ru.mibetec.model.order.OrderDataSource

class PackageVerificationProviderFactory {
  fun create(orderProvider: OrderDataSource): PackageVerificationProvider {
    return PackageVerificationProvider(orderProvider)
  }
}
