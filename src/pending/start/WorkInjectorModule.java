package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.view.MainFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector of MainFragment, the working screen with the tabs (FragmentInjectors
 * puts it into the DispatchingAndroidInjector map).
 */
@Module(subcomponents = BindingSubcomponent1.class)
public abstract class WorkInjectorModule {

    @Binds
    @IntoMap
    @ClassKey(MainFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BindingSubcomponent1.Builder builder);
}
