package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;
import com.zenberel.delivery.ui.authorization.number.NumberFragment;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowFragment;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injectors of UnauthorizedActivity, where logging in starts, and of the screens
 * of its flow: the language choice, the sign-in flow and its phone number step (FragmentInjectors
 * puts them into the DispatchingAndroidInjector map).
 */
@Module(subcomponents = {BindingSubcomponent2.class, BindingSubcomponent3.class, BindingSubcomponent4.class,
    BindingSubcomponent10.class, BindingSubcomponent11.class})
public abstract class LoginInjectorModule {

    @Binds
    @IntoMap
    @ClassKey(UnauthorizedActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BindingSubcomponent2.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(UnauthorizedFlowFragment.class)
    abstract AndroidInjector.Factory<?> bindFlowFragmentInjectorFactory(BindingSubcomponent3.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(AuthorizationFlowFragment.class)
    abstract AndroidInjector.Factory<?> bindAuthorizationFlowInjectorFactory(BindingSubcomponent4.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(NumberFragment.class)
    abstract AndroidInjector.Factory<?> bindNumberInjectorFactory(BindingSubcomponent10.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(SelectLanguageFlowFragment.class)
    abstract AndroidInjector.Factory<?> bindSelectLanguageFlowInjectorFactory(BindingSubcomponent11.Builder builder);
}
