/*
 * Asks ContractModule's bindContractSource to expose a ContractProvider as a ConfigRepository, and
 * throws NullPointerException if that returns null.
 */
package com.zenberel.delivery.model.contract;

import app.context.ConfigRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ContractRepositoryModule implements Factory<ConfigRepository> {

	public static ConfigRepository bindContractSource(ContractModule module, ContractProvider contractProvider) {
		return Preconditions.checkNotNull(module.bindContractSource(contractProvider));
	}
}
