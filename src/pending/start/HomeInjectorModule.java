package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector of MainActivity, the home screen (FragmentInjectors puts it into the
 * DispatchingAndroidInjector map).
 */
@Module(subcomponents = BindingSubcomponent0.class)
public abstract class HomeInjectorModule {

    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BindingSubcomponent0.Builder builder);
}
