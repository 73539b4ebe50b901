package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.view.MainFragment;
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injectors of MainFragment, the working screen with the tabs, and of its TAKING
 * tab (FragmentInjectors puts them into the DispatchingAndroidInjector map).
 */
@Module(subcomponents = {BindingSubcomponent1.class, BindingSubcomponent12.class})
public abstract class WorkInjectorModule {

    @Binds
    @IntoMap
    @ClassKey(MainFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BindingSubcomponent1.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(TakingFlowFragment.class)
    abstract AndroidInjector.Factory<?> bindTakingFlowInjectorFactory(BindingSubcomponent12.Builder builder);
}
