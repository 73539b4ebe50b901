/*
 * Supplies a RouteHomeDependencies by calling createContractHomeScreen on the held
 * NavigationModule. Each get() calls it again, and no result is kept.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.home.RouteHomeDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeContractFactory implements Factory {
  private final NavigationModule component;

  public HomeContractFactory(NavigationModule component) {
    this.component = component;
  }

  public static HomeContractFactory create(NavigationModule component) {
    return new HomeContractFactory(component);
  }

  public static RouteHomeDependencies provideHomeContract(NavigationModule component) {
    // If createContractHomeScreen returns null, checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(component.createContractHomeScreen());
  }

  @Override
  public RouteHomeDependencies get() {
    return provideHomeContract(component);
  }
}
