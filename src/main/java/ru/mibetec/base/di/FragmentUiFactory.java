/*
 * Supplies a fragment's OptionalRouter: each get() takes the fragment from its provider and asks
 * the RouterResolver's findOptionalRouter for that fragment. The static method lets generated code
 * do the same lookup directly.
 */
package ru.mibetec.base.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.ui.base.OptionalRouter;

public final class FragmentUiFactory implements Factory {
    private final RouterResolver component;

    private final Provider fragmentProvider;

    public FragmentUiFactory(RouterResolver component, Provider fragmentProvider) {
        this.component = component;
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentUiFactory create(RouterResolver component, Provider fragmentProvider) {
        return new FragmentUiFactory(component, fragmentProvider);
    }

    public static OptionalRouter provideScreenComponent(RouterResolver component, Fragment fragment) {
        // A null return is rejected here with NullPointerException, so findOptionalRouter must
        // return a non-null OptionalRouter for injection to succeed.
        return Preconditions.checkNotNull(component.findOptionalRouter(fragment));
    }

    @Override
    public OptionalRouter get() {
        return provideScreenComponent(this.component, (Fragment) this.fragmentProvider.get());
    }
}
