/*
 * Supplies a fragment's Router: each get() takes the fragment from its provider and asks the
 * RouterResolver's requireRouter for that fragment. The static method lets generated code do the
 * same lookup with a fragment already in hand.
 */
package ru.mibetec.base.di;

import com.github.terrakok.cicerone.Router;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentMediatorFactory implements Factory {
    private final RouterResolver component;

    private final Provider fragmentProvider;

    public FragmentMediatorFactory(RouterResolver component, Provider fragmentProvider) {
        this.component = component;
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentMediatorFactory create(RouterResolver component, Provider fragmentProvider) {
        return new FragmentMediatorFactory(component, fragmentProvider);
    }

    public static Router provideFragmentScreen(RouterResolver component, Fragment fragment) {
        // A null router from requireRouter fails here with NullPointerException instead of
        // reaching the class being injected.
        return Preconditions.checkNotNull(component.requireRouter(fragment));
    }

    @Override
    public Router get() {
        return provideFragmentScreen(this.component, (Fragment) this.fragmentProvider.get());
    }
}
