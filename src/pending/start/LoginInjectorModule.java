package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector of UnauthorizedActivity, where logging in starts (FragmentInjectors
 * puts it into the DispatchingAndroidInjector map).
 */
@Module(subcomponents = {BindingSubcomponent2.class, BindingSubcomponent3.class})
public abstract class LoginInjectorModule {

    @Binds
    @IntoMap
    @ClassKey(UnauthorizedActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BindingSubcomponent2.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(UnauthorizedFlowFragment.class)
    abstract AndroidInjector.Factory<?> bindFlowFragmentInjectorFactory(BindingSubcomponent3.Builder builder);
}
