package com.garmelia.app.di.module;

import android.app.Service;

import com.garmelia.app.firebase.SoccerMessagingService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

/**
 * This class allows {@link SoccerMessagingService} to get injected
 */
@dagger.Module(subcomponents = ServiceBuilderModule_ContributeMyFirebaseMessagingService.SoccerMessagingServiceSubcomponent.class)
public abstract class ServiceBuilderModule_ContributeMyFirebaseMessagingService {

    /**
     * Private constructor: the class only carries annotations and abstract bindings, so it is
     * never instantiated.
     */
    private ServiceBuilderModule_ContributeMyFirebaseMessagingService() {
    }

    /**
     * We provide the sub-component to dagger.
     */
    @Subcomponent
    public interface SoccerMessagingServiceSubcomponent extends AndroidInjector<SoccerMessagingService> {

        /**
         * Dagger implements this builder; it seeds the subcomponent with the service instance
         * being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SoccerMessagingService> {
        }
    }

    /**
     * Binds the sub-component's builder into the map of service injector factories,
     * with {@link dagger.android.AndroidInjector.Factory} as the value type.
     */
    @Binds
    @IntoMap
    @ServiceKey(SoccerMessagingService.class)
    @SuppressWarnings("UnusedDeclaration")
    abstract AndroidInjector.Factory<? extends Service>
    bindAndroidInjectorFactory(SoccerMessagingServiceSubcomponent.Builder builder);
}
