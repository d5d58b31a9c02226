/*
 * Builds and holds the application's object graph for injection. initialize() creates memoized
 * providers in dependency order: application context, then database, then four HTTP interceptors,
 * then OkHttp client, Gson, Retrofit and AppService. AppService feeds the repositories and
 * view-model factories, which are collected into one class-keyed map behind a single shared
 * ViewModelFactory. inject(SoccerApplication) installs dispatching injectors on the application;
 * these look up per-class subcomponent builders that later fill in activities, support fragments
 * and the messaging service. Builder.seedInstance must receive the application before build(), and
 * the constructor runs initialize() before any provider can be used.
 */
package com.garmelia.app.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.garmelia.app.SoccerApplication;
import com.garmelia.app.SoccerApplication_MembersInjector;
import com.garmelia.app.api.AppService;
import com.garmelia.app.db.AppDatabase;
import com.garmelia.app.di.ViewModelFactory;
import com.garmelia.app.di.ViewModelFactory_Factory;
import com.garmelia.app.di.module.ActivityModule_BindDeepLinkActivity;
import com.garmelia.app.di.module.ActivityModule_BindMainActivity;
import com.garmelia.app.di.module.ActivityModule_BindSplashActivity;
import com.garmelia.app.di.module.AppModule;
import com.garmelia.app.di.module.AppModule_ProvideContext$app_releaseFactory;
import com.garmelia.app.di.module.DatabaseModule;
import com.garmelia.app.di.module.DatabaseModule_ProvideAppDatabase$app_releaseFactory;
import com.garmelia.app.di.module.FragmentModule_BindAboutFragment;
import com.garmelia.app.di.module.FragmentModule_BindAllFragment;
import com.garmelia.app.di.module.FragmentModule_BindDetailsFragment;
import com.garmelia.app.di.module.FragmentModule_BindGdprFragment;
import com.garmelia.app.di.module.FragmentModule_BindLiveFragment;
import com.garmelia.app.di.module.FragmentModule_BindMainFragment;
import com.garmelia.app.di.module.FragmentModule_BindMyTeamsFragment;
import com.garmelia.app.di.module.FragmentModule_BindOnTVFragment;
import com.garmelia.app.di.module.FragmentModule_BindRegionFragment;
import com.garmelia.app.di.module.FragmentModule_BindTeamFragment;
import com.garmelia.app.di.module.NetworkModule;
import com.garmelia.app.di.module.NetworkModule_ProvideDecodingInterceptor$app_releaseFactory;
import com.garmelia.app.di.module.NetworkModule_ProvideGson$app_releaseFactory;
import com.garmelia.app.di.module.NetworkModule_ProvideLoggingInterceptor$app_releaseFactory;
import com.garmelia.app.di.module.NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory;
import com.garmelia.app.di.module.NetworkModule_ProvideOkHttpClient$app_releaseFactory;
import com.garmelia.app.di.module.NetworkModule_ProvideRetrofit$app_releaseFactory;
import com.garmelia.app.di.module.ServiceBuilderModule_ContributeMyFirebaseMessagingService;
import com.garmelia.app.di.module.ServicesModule;
import com.garmelia.app.di.module.ServicesModule_ProvideAppRegistrationService$app_releaseFactory;
import com.garmelia.app.di.module.ServicesModule_ProvideAppService$app_releaseFactory;
import com.garmelia.app.di.module.ServicesModule_ProvideIInAppBillingService$app_releaseFactory;
import com.garmelia.app.di.module.ServicesModule_ProvideNotificationService$app_releaseFactory;
import com.garmelia.app.di.module.ServicesModule_ProvideRateAppService$app_releaseFactory;
import com.garmelia.app.di.module.ServicesModule_ProvideVersionVerifierService$app_releaseFactory;
import com.garmelia.app.firebase.SoccerMessagingService;
import com.garmelia.app.firebase.SoccerMessagingService_MembersInjector;
import com.garmelia.app.network.BaseInterceptor_Factory;
import com.garmelia.app.network.DecodingInterceptor;
import com.garmelia.app.network.NetworkAvailabilityInterceptor;
import com.garmelia.app.repository.AppRepository;
import com.garmelia.app.repository.AppRepository_Factory;
import com.garmelia.app.service.IAppRegistrationService;
import com.garmelia.app.service.RateAppService;
import com.garmelia.app.service.versionVerify.IVersionVerifier;
import com.garmelia.app.ui.DeepLinkActivity;
import com.garmelia.app.ui.MainActivity;
import com.garmelia.app.ui.MainActivityViewModel;
import com.garmelia.app.ui.MainActivityViewModel_Factory;
import com.garmelia.app.ui.MainActivity_MembersInjector;
import com.garmelia.app.ui.SplashActivity;
import com.garmelia.app.ui.SplashActivity_MembersInjector;
import com.garmelia.app.ui.about.AboutFragment;
import com.garmelia.app.ui.about.AboutViewModel;
import com.garmelia.app.ui.about.AboutViewModel_Factory;
import com.garmelia.app.ui.all.AllFragment;
import com.garmelia.app.ui.base.BaseActivity_MembersInjector;
import com.garmelia.app.ui.base.BaseFragment_MembersInjector;
import com.garmelia.app.ui.details.DetailsFragment;
import com.garmelia.app.ui.details.DetailsViewModel;
import com.garmelia.app.ui.details.DetailsViewModel_Factory;
import com.garmelia.app.ui.gdpr.GdprFragment;
import com.garmelia.app.ui.gdpr.GdprViewModel;
import com.garmelia.app.ui.gdpr.GdprViewModel_Factory;
import com.garmelia.app.ui.live.LiveFragment;
import com.garmelia.app.ui.main.MainFragment;
import com.garmelia.app.ui.main.MainFragment_MembersInjector;
import com.garmelia.app.ui.main.MainViewModel;
import com.garmelia.app.ui.main.MainViewModel_Factory;
import com.garmelia.app.ui.myTeams.MyTeamsFragment;
import com.garmelia.app.ui.myTeams.MyTeamsViewModel;
import com.garmelia.app.ui.myTeams.MyTeamsViewModel_Factory;
import com.garmelia.app.ui.ontv.OnTvFragment;
import com.garmelia.app.ui.ontv.OnTvFragment_MembersInjector;
import com.garmelia.app.ui.region.RegionFragment;
import com.garmelia.app.ui.region.RegionViewModel;
import com.garmelia.app.ui.region.RegionViewModel_Factory;
import com.garmelia.app.ui.team.TeamFragment;
import com.garmelia.app.ui.team.TeamViewModel;
import com.garmelia.app.ui.team.TeamViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The raw (Provider) casts used when filling the injector and view-model maps are unchecked
 * conversions, so the whole class suppresses that warning.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {

  /**
   * Wraps the application given to Builder.seedInstance; every get returns that same object, and
   * it is the root that the context provider is derived from.
   */
  private Provider<SoccerApplication> seedInstanceProvider;

  /**
   * Wrapped in DoubleCheck, so one database exists per component and is shared by the base
   * interceptor, the view models, the services, the activities and the messaging service.
   */
  private Provider<AppDatabase> provideAppDatabase$app_releaseProvider;

  /**
   * Held as a plain factory rather than a DoubleCheck provider, so each get builds a new
   * interceptor; in this class its only reader is the memoized OkHttp client provider.
   */
  private BaseInterceptor_Factory baseInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptor$app_releaseProvider;

  private Provider<DecodingInterceptor> provideDecodingInterceptor$app_releaseProvider;

  /**
   * Memoized context taken from the application; the database, the network-availability
   * interceptor and the registration service all depend on it.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<NetworkAvailabilityInterceptor>
      provideNetworkAvailabilityInterceptor$app_releaseProvider;

  /**
   * One client per component, assembled from the base, logging, decoding and network-availability
   * interceptors set up in initialize.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  /**
   * Single AppService built from the memoized Retrofit; every AppRepository in this class, whether
   * built by factory or directly, wraps this one instance.
   */
  private Provider<AppService> provideAppService$app_releaseProvider;

  /**
   * Unscoped repository factory, so each view model created through the map receives its own
   * AppRepository around the shared AppService.
   */
  private AppRepository_Factory appRepositoryProvider;

  /**
   * Subcomponent builder providers for support fragments; each get returns a new builder, so every
   * fragment injection starts from a fresh builder and subcomponent.
   */
  private Provider<
          FragmentModule_BindMainFragment.MainFragmentSubcomponent.Builder>
      mainFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent.Builder>
      onTvFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindAllFragment.AllFragmentSubcomponent.Builder>
      allFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindLiveFragment.LiveFragmentSubcomponent.Builder>
      liveFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindRegionFragment.RegionFragmentSubcomponent.Builder>
      regionFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindAboutFragment.AboutFragmentSubcomponent.Builder>
      aboutFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindGdprFragment.GdprFragmentSubcomponent.Builder>
      gdprFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent.Builder>
      detailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_BindTeamFragment.TeamFragmentSubcomponent.Builder>
      teamFragmentSubcomponentBuilderProvider;

  private Provider<
          FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent.Builder>
      myTeamsFragmentSubcomponentBuilderProvider;

  /**
   * Activity builder providers; they become the values of the three-entry map returned by
   * getActivityInjectorFactoryMap, keyed by activity class.
   */
  private Provider<
          ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent.Builder>
      deepLinkActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_BindSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Sole entry of the service injector map; SoccerMessagingService is the only service this
   * component can inject.
   */
  private Provider<
          ServiceBuilderModule_ContributeMyFirebaseMessagingService.SoccerMessagingServiceSubcomponent
              .Builder>
      soccerMessagingServiceSubcomponentBuilderProvider;

  /**
   * The seven stored view-model factories all share appRepositoryProvider; the Gdpr factory is
   * created inline in initialize and has no field.
   */
  private MainActivityViewModel_Factory mainActivityViewModelProvider;

  private MainViewModel_Factory mainViewModelProvider;

  private RegionViewModel_Factory regionViewModelProvider;

  private AboutViewModel_Factory aboutViewModelProvider;

  private DetailsViewModel_Factory detailsViewModelProvider;

  private TeamViewModel_Factory teamViewModelProvider;

  private MyTeamsViewModel_Factory myTeamsViewModelProvider;

  /**
   * Map from view-model class to a provider of that view model; values are not created until the
   * factory asks a provider for one.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelProviderMapProvider;

  /**
   * Memoized, so every fragment's BaseFragment field receives the same ViewModelFactory instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Kept after initialize because the helper methods and the inner subcomponents call the module's
   * provide methods directly on each injection instead of through a stored provider.
   */
  private ServicesModule servicesModule;

  /**
   * Private, so instances come only through Builder.build, which has already checked that the
   * application was supplied; initialize assigns every field before the component escapes.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; the caller must call seedInstance with the application before build, or build
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new three-entry map on each call; the cast lets a subcomponent builder provider stand
   * where the map expects an AndroidInjector.Factory provider.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getActivityInjectorFactoryMap() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(3)
        .put(DeepLinkActivity.class, (Provider) deepLinkActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Each call yields a new dispatching injector over a freshly built map; only
   * injectSoccerApplication calls it, once per application injection.
   */
  private DispatchingAndroidInjector<Activity> getActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getActivityInjectorFactoryMap());
  }

  /**
   * Backed by an empty map, so no broadcast receiver class has a registered factory in this
   * component.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getBroadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends BroadcastReceiver>,
                    Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                emptyMap());
  }

  /**
   * Covers framework android.app.Fragment, not androidx; its map is empty, yet the activities
   * still receive it as their framework fragment injector.
   */
  private DispatchingAndroidInjector<Fragment> getFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                emptyMap());
  }

  /**
   * A one-entry immutable map; adding another injectable service means replacing the singletonMap
   * with a larger map.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getServiceInjectorFactoryMap() {
    return Collections
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            singletonMap(
            SoccerMessagingService.class,
            (Provider) soccerMessagingServiceSubcomponentBuilderProvider);
  }

  /**
   * Called twice per application injection, once for the DaggerApplication field and once for
   * SoccerApplication's own field, so the two fields hold distinct injectors with the same
   * mapping.
   */
  private DispatchingAndroidInjector<Service> getServiceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getServiceInjectorFactoryMap());
  }

  /**
   * Empty map, so no content provider class has a factory here.
   */
  private DispatchingAndroidInjector<ContentProvider> getContentProviderInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends ContentProvider>,
                    Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                emptyMap());
  }

  /**
   * Ten entries, matching the size passed to newMapBuilder; a fragment class missing from this map
   * has no subcomponent builder for the dispatcher to find.
   */
  private Map<Class<? extends androidx.fragment.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getFragmentInjectorFactoryMap() {
    return MapBuilder
        .<Class<? extends androidx.fragment.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
            newMapBuilder(10)
        .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
        .put(OnTvFragment.class, (Provider) onTvFragmentSubcomponentBuilderProvider)
        .put(AllFragment.class, (Provider) allFragmentSubcomponentBuilderProvider)
        .put(LiveFragment.class, (Provider) liveFragmentSubcomponentBuilderProvider)
        .put(RegionFragment.class, (Provider) regionFragmentSubcomponentBuilderProvider)
        .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentBuilderProvider)
        .put(GdprFragment.class, (Provider) gdprFragmentSubcomponentBuilderProvider)
        .put(DetailsFragment.class, (Provider) detailsFragmentSubcomponentBuilderProvider)
        .put(TeamFragment.class, (Provider) teamFragmentSubcomponentBuilderProvider)
        .put(MyTeamsFragment.class, (Provider) myTeamsFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Used by the application and as the child injector of every fragment and activity; each call
   * builds a new map and injector, though all hold the same builder providers.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getSupportFragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getFragmentInjectorFactoryMap());
  }

  /**
   * Builds a new registration service on every call from the memoized context, database and
   * AppService; only SplashActivity injection calls it.
   */
  private IAppRegistrationService getIAppRegistrationService() {
    return ServicesModule_ProvideAppRegistrationService$app_releaseFactory
        .proxyProvideAppRegistrationService$app_release(
            servicesModule,
            provideContext$app_releaseProvider.get(),
            provideAppDatabase$app_releaseProvider.get(),
            provideAppService$app_releaseProvider.get());
  }

  /**
   * Returns a new repository each call, bypassing appRepositoryProvider but wrapping the same
   * memoized AppService.
   */
  private AppRepository getAppRepository() {
    return new AppRepository(provideAppService$app_releaseProvider.get());
  }

  /**
   * Each call pairs the shared database with a freshly built repository, so every SplashActivity
   * injection gets a new verifier.
   */
  private IVersionVerifier getIVersionVerifier() {
    return ServicesModule_ProvideVersionVerifierService$app_releaseFactory
        .proxyProvideVersionVerifierService$app_release(
            servicesModule, provideAppDatabase$app_releaseProvider.get(), getAppRepository());
  }

  /**
   * Argument order here is repository then database, the reverse of the version verifier;
   * MainFragment and OnTvFragment each receive their own instance per injection.
   */
  private RateAppService getRateAppService() {
    return ServicesModule_ProvideRateAppService$app_releaseFactory.proxyProvideRateAppService$app_release(
        servicesModule, getAppRepository(), provideAppDatabase$app_releaseProvider.get());
  }

  /**
   * Assignment order matters: each factory's create captures the providers passed to it at that
   * moment, so a provider must be assigned before anything that depends on it, or the dependent
   * would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The builder providers come first because they depend on nothing; their anonymous classes
    // create inner builders tied to this component instance.
    this.deepLinkActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent.Builder get() {
            return new DeepLinkActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.soccerMessagingServiceSubcomponentBuilderProvider =
        new Provider<
            ServiceBuilderModule_ContributeMyFirebaseMessagingService.SoccerMessagingServiceSubcomponent
                .Builder>() {
          @Override
          public ServiceBuilderModule_ContributeMyFirebaseMessagingService
                  .SoccerMessagingServiceSubcomponent.Builder
              get() {
            return new SoccerMessagingServiceSubcomponentBuilder();
          }
        };
    this.mainFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindMainFragment.MainFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindMainFragment.MainFragmentSubcomponent.Builder get() {
            return new MainFragmentSubcomponentBuilder();
          }
        };
    this.onTvFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent.Builder get() {
            return new OnTvFragmentSubcomponentBuilder();
          }
        };
    this.allFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindAllFragment.AllFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindAllFragment.AllFragmentSubcomponent.Builder get() {
            return new AllFragmentSubcomponentBuilder();
          }
        };
    this.liveFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindLiveFragment.LiveFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindLiveFragment.LiveFragmentSubcomponent.Builder get() {
            return new LiveFragmentSubcomponentBuilder();
          }
        };
    this.regionFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindRegionFragment.RegionFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindRegionFragment.RegionFragmentSubcomponent.Builder get() {
            return new RegionFragmentSubcomponentBuilder();
          }
        };
    this.aboutFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindAboutFragment.AboutFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindAboutFragment.AboutFragmentSubcomponent.Builder get() {
            return new AboutFragmentSubcomponentBuilder();
          }
        };
    this.gdprFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindGdprFragment.GdprFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindGdprFragment.GdprFragmentSubcomponent.Builder get() {
            return new GdprFragmentSubcomponentBuilder();
          }
        };
    this.detailsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent.Builder get() {
            return new DetailsFragmentSubcomponentBuilder();
          }
        };
    this.teamFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindTeamFragment.TeamFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindTeamFragment.TeamFragmentSubcomponent.Builder get() {
            return new TeamFragmentSubcomponentBuilder();
          }
        };
    this.myTeamsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent.Builder get() {
            return new MyTeamsFragmentSubcomponentBuilder();
          }
        };
    // Copies the same module object that builder.servicesModule later passes to the AppService
    // factory, so direct proxy calls and the provider use one module.
    this.servicesModule = builder.servicesModule;
    // The application is already known to be non-null here because Builder.build checks it before
    // constructing the component.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // Context is derived from the application through AppModule and memoized; the database
    // provider below reads this field, so it must be set first.
    this.provideContext$app_releaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideContext$app_releaseFactory.create(
                builder.appModule, seedInstanceProvider));
    // The database needs the context provider; DoubleCheck keeps the first built database for the
    // component's lifetime.
    this.provideAppDatabase$app_releaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabase$app_releaseFactory.create(
                builder.databaseModule, provideContext$app_releaseProvider));
    // The base interceptor reads the database, so this line must follow the database provider's
    // assignment.
    this.baseInterceptorProvider =
        BaseInterceptor_Factory.create(provideAppDatabase$app_releaseProvider);
    // The logging and decoding interceptors depend only on NetworkModule, so their position
    // relative to the context and database providers does not matter.
    this.provideLoggingInterceptor$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideLoggingInterceptor$app_releaseFactory.create(
                builder.networkModule));
    this.provideDecodingInterceptor$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideDecodingInterceptor$app_releaseFactory.create(
                builder.networkModule));
    // Needs context, so it must follow the context provider's assignment.
    this.provideNetworkAvailabilityInterceptor$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNetworkAvailabilityInterceptor$app_releaseFactory.create(
                builder.networkModule, provideContext$app_releaseProvider));
    // Combines four interceptor providers; the argument order follows the factory's create
    // parameters, so swapping two providers of different types would not compile, but the order
    // still decides which parameter each fills.
    this.provideOkHttpClient$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClient$app_releaseFactory.create(
                builder.networkModule,
                baseInterceptorProvider,
                provideLoggingInterceptor$app_releaseProvider,
                provideDecodingInterceptor$app_releaseProvider,
                provideNetworkAvailabilityInterceptor$app_releaseProvider));
    // Gson is memoized separately so Retrofit and any other consumer share one converter instance.
    this.provideGson$app_releaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(builder.networkModule));
    // Retrofit needs both the client and Gson providers assigned above; memoization means one
    // Retrofit per component.
    this.provideRetrofit$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofit$app_releaseFactory.create(
                builder.networkModule,
                provideOkHttpClient$app_releaseProvider,
                    provideGson$app_releaseProvider));
    // AppService comes from Retrofit through ServicesModule; it is the root of every repository
    // built in this class.
    this.provideAppService$app_releaseProvider =
        DoubleCheck.provider(
            ServicesModule_ProvideAppService$app_releaseFactory.create(
                builder.servicesModule, provideRetrofit$app_releaseProvider));
    // From here on, each view-model factory captures appRepositoryProvider, so this line must come
    // before them.
    this.appRepositoryProvider = AppRepository_Factory.create(provideAppService$app_releaseProvider);
    this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(appRepositoryProvider);
    this.mainViewModelProvider = MainViewModel_Factory.create(appRepositoryProvider);
    // Region, details and team view models also take the database; the rest take only a
    // repository.
    this.regionViewModelProvider =
        RegionViewModel_Factory.create(appRepositoryProvider, provideAppDatabase$app_releaseProvider);
    this.aboutViewModelProvider = AboutViewModel_Factory.create(appRepositoryProvider);
    this.detailsViewModelProvider =
        DetailsViewModel_Factory.create(appRepositoryProvider, provideAppDatabase$app_releaseProvider);
    this.teamViewModelProvider =
        TeamViewModel_Factory.create(appRepositoryProvider, provideAppDatabase$app_releaseProvider);
    this.myTeamsViewModelProvider = MyTeamsViewModel_Factory.create(appRepositoryProvider);
    // Eight entries with pre-sized capacity 8; a view model class absent here cannot be produced
    // by ViewModelFactory through this map.
    this.viewModelProviderMapProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8)
            .put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(RegionViewModel.class, (Provider) regionViewModelProvider)
            .put(AboutViewModel.class, (Provider) aboutViewModelProvider)
            .put(GdprViewModel.class, (Provider) GdprViewModel_Factory.create())
            .put(DetailsViewModel.class, (Provider) detailsViewModelProvider)
            .put(TeamViewModel.class, (Provider) teamViewModelProvider)
            .put(MyTeamsViewModel.class, (Provider) myTeamsViewModelProvider)
            .build();
    // One ViewModelFactory per component over the provider map, so view models are created on
    // demand rather than when this line runs.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProviderMapProvider));
  }

  /**
   * The single public injection method; everything else in the graph is reached through the
   * injectors it installs.
   */
  @Override
  public void inject(SoccerApplication app) {
    injectSoccerApplication(app);
  }

  /**
   * Sets the five framework dispatching injectors, calls injectSetInjected, then sets the support
   * fragment injector and SoccerApplication's own service injector; each getter builds a new
   * injector object.
   */
  private SoccerApplication injectSoccerApplication(SoccerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getActivityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getBroadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getFragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getServiceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getContentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Fully qualified because a different DaggerApplication_MembersInjector from dagger.android is
    // already imported for the framework fields above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, getSupportFragmentInjector());
    SoccerApplication_MembersInjector.injectDispatchingServiceInjector(
        instance, getServiceInjector());
    return instance;
  }

  /**
   * Collects the fragment before build; build refuses to continue until seedInstance has been
   * called.
   */
  private final class MainFragmentSubcomponentBuilder
      extends FragmentModule_BindMainFragment.MainFragmentSubcomponent.Builder {
    private MainFragment seedInstance;

    @Override
    public FragmentModule_BindMainFragment.MainFragmentSubcomponent build() {
      // Fails with IllegalStateException naming the fragment class when seedInstance was never
      // called on this builder.
      if (seedInstance == null) {
        throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
      }
      return new MainFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainFragment instance) {
      // Preconditions.checkNotNull throws NullPointerException on a null fragment, so a stored
      // seed is never null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract as the MainFragment builder; the OnTv subcomponent it creates also fills in a
   * rate service.
   */
  private final class OnTvFragmentSubcomponentBuilder
      extends FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent.Builder {
    private OnTvFragment seedInstance;

    @Override
    public FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnTvFragment.class.getCanonicalName() + " must be set");
      }
      return new OnTvFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnTvFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Checks the seed the same way, though the subcomponent it builds ignores the builder argument.
   */
  private final class AllFragmentSubcomponentBuilder
      extends FragmentModule_BindAllFragment.AllFragmentSubcomponent.Builder {
    private AllFragment seedInstance;

    @Override
    public FragmentModule_BindAllFragment.AllFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AllFragment.class.getCanonicalName() + " must be set");
      }
      return new AllFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AllFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LiveFragmentSubcomponentBuilder
      extends FragmentModule_BindLiveFragment.LiveFragmentSubcomponent.Builder {
    private LiveFragment seedInstance;

    @Override
    public FragmentModule_BindLiveFragment.LiveFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LiveFragment.class.getCanonicalName() + " must be set");
      }
      return new LiveFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LiveFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The region subcomponent it builds fills in only the child injector and view-model factory.
   */
  private final class RegionFragmentSubcomponentBuilder
      extends FragmentModule_BindRegionFragment.RegionFragmentSubcomponent.Builder {
    private RegionFragment seedInstance;

    @Override
    public FragmentModule_BindRegionFragment.RegionFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegionFragment.class.getCanonicalName() + " must be set");
      }
      return new RegionFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegionFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AboutFragmentSubcomponentBuilder
      extends FragmentModule_BindAboutFragment.AboutFragmentSubcomponent.Builder {
    private AboutFragment seedInstance;

    @Override
    public FragmentModule_BindAboutFragment.AboutFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds the Gdpr subcomponent; its view model has no dependencies in the map above.
   */
  private final class GdprFragmentSubcomponentBuilder
      extends FragmentModule_BindGdprFragment.GdprFragmentSubcomponent.Builder {
    private GdprFragment seedInstance;

    @Override
    public FragmentModule_BindGdprFragment.GdprFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GdprFragment.class.getCanonicalName() + " must be set");
      }
      return new GdprFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GdprFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DetailsFragmentSubcomponentBuilder
      extends FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent.Builder {
    private DetailsFragment seedInstance;

    @Override
    public FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new DetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class TeamFragmentSubcomponentBuilder
      extends FragmentModule_BindTeamFragment.TeamFragmentSubcomponent.Builder {
    private TeamFragment seedInstance;

    @Override
    public FragmentModule_BindTeamFragment.TeamFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TeamFragment.class.getCanonicalName() + " must be set");
      }
      return new TeamFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TeamFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Last of the ten fragment builders, matching the last entry in getFragmentInjectorFactoryMap.
   */
  private final class MyTeamsFragmentSubcomponentBuilder
      extends FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent.Builder {
    private MyTeamsFragment seedInstance;

    @Override
    public FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyTeamsFragment.class.getCanonicalName() + " must be set");
      }
      return new MyTeamsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyTeamsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Activity builders follow the same rule: build throws if seedInstance was skipped, and
   * seedInstance rejects null.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityModule_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityModule_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityModule_BindMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reached through the DeepLinkActivity key in the activity injector map.
   */
  private final class DeepLinkActivitySubcomponentBuilder
      extends ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent.Builder {
    private DeepLinkActivity seedInstance;

    @Override
    public ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeepLinkActivity.class.getCanonicalName() + " must be set");
      }
      return new DeepLinkActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeepLinkActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The only service builder; it is reached through getServiceInjectorFactoryMap.
   */
  private final class SoccerMessagingServiceSubcomponentBuilder
      extends
          ServiceBuilderModule_ContributeMyFirebaseMessagingService.SoccerMessagingServiceSubcomponent
              .Builder {
    private SoccerMessagingService seedInstance;

    @Override
    public ServiceBuilderModule_ContributeMyFirebaseMessagingService
        .SoccerMessagingServiceSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SoccerMessagingService.class.getCanonicalName() + " must be set");
      }
      return new SoccerMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SoccerMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless: the constructor ignores the builder, so every injected value comes from the
   * enclosing component.
   */
  private final class MainFragmentSubcomponentImpl
      implements FragmentModule_BindMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    /**
     * Sets three members: a new child fragment injector, the shared ViewModelFactory, and a newly
     * built RateAppService.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      MainFragment_MembersInjector.injectRateService(
          instance, DaggerAppComponent.this.getRateAppService());
      return instance;
    }
  }

  private final class OnTvFragmentSubcomponentImpl
      implements FragmentModule_BindOnTVFragment.OnTvFragmentSubcomponent {
    private OnTvFragmentSubcomponentImpl(OnTvFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(OnTvFragment onTvFragment) {
      injectOnTvFragment(onTvFragment);
    }

    /**
     * Matches the MainFragment injection, including its own new RateAppService per injection.
     */
    private OnTvFragment injectOnTvFragment(OnTvFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      OnTvFragment_MembersInjector.injectRateService(
          instance, DaggerAppComponent.this.getRateAppService());
      return instance;
    }
  }

  private final class AllFragmentSubcomponentImpl
      implements FragmentModule_BindAllFragment.AllFragmentSubcomponent {
    private AllFragmentSubcomponentImpl(AllFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AllFragment allFragment) {
      injectAllFragment(allFragment);
    }

    /**
     * Only the two base members; this fragment has no extra injected fields here.
     */
    private AllFragment injectAllFragment(AllFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class LiveFragmentSubcomponentImpl
      implements FragmentModule_BindLiveFragment.LiveFragmentSubcomponent {
    private LiveFragmentSubcomponentImpl(LiveFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LiveFragment liveFragment) {
      injectLiveFragment(liveFragment);
    }

    /**
     * Fills in a new child injector and the shared ViewModelFactory only.
     */
    private LiveFragment injectLiveFragment(LiveFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class RegionFragmentSubcomponentImpl
      implements FragmentModule_BindRegionFragment.RegionFragmentSubcomponent {
    private RegionFragmentSubcomponentImpl(RegionFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RegionFragment regionFragment) {
      injectRegionFragment(regionFragment);
    }

    /**
     * Region view models reach the database through the factory map, not through a field set here.
     */
    private RegionFragment injectRegionFragment(RegionFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AboutFragmentSubcomponentImpl
      implements FragmentModule_BindAboutFragment.AboutFragmentSubcomponent {
    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    /**
     * Sets the child injector and the shared ViewModelFactory only.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GdprFragmentSubcomponentImpl
      implements FragmentModule_BindGdprFragment.GdprFragmentSubcomponent {
    private GdprFragmentSubcomponentImpl(GdprFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(GdprFragment gdprFragment) {
      injectGdprFragment(gdprFragment);
    }

    /**
     * The Gdpr view model itself is created later through the shared factory, not here.
     */
    private GdprFragment injectGdprFragment(GdprFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DetailsFragmentSubcomponentImpl
      implements FragmentModule_BindDetailsFragment.DetailsFragmentSubcomponent {
    private DetailsFragmentSubcomponentImpl(DetailsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DetailsFragment detailsFragment) {
      injectDetailsFragment(detailsFragment);
    }

    /**
     * Fills in the same two base members as the other plain fragments.
     */
    private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TeamFragmentSubcomponentImpl
      implements FragmentModule_BindTeamFragment.TeamFragmentSubcomponent {
    private TeamFragmentSubcomponentImpl(TeamFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(TeamFragment teamFragment) {
      injectTeamFragment(teamFragment);
    }

    /**
     * Team view models get the database through the factory map.
     */
    private TeamFragment injectTeamFragment(TeamFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class MyTeamsFragmentSubcomponentImpl
      implements FragmentModule_BindMyTeamsFragment.MyTeamsFragmentSubcomponent {
    private MyTeamsFragmentSubcomponentImpl(MyTeamsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(MyTeamsFragment myTeamsFragment) {
      injectMyTeamsFragment(myTeamsFragment);
    }

    /**
     * Sets the child injector and the shared ViewModelFactory only.
     */
    private MyTeamsFragment injectMyTeamsFragment(MyTeamsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SoccerMessagingServiceSubcomponentImpl
      implements
          ServiceBuilderModule_ContributeMyFirebaseMessagingService.SoccerMessagingServiceSubcomponent {
    private SoccerMessagingServiceSubcomponentImpl(SoccerMessagingServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(SoccerMessagingService soccerMessagingService) {
      injectSoccerMessagingService(soccerMessagingService);
    }

    /**
     * The database is the shared memoized one, while the notification service is built anew on
     * each injection through the module.
     */
    private SoccerMessagingService injectSoccerMessagingService(SoccerMessagingService instance) {
      SoccerMessagingService_MembersInjector.injectAppDatabase(
          instance, DaggerAppComponent.this.provideAppDatabase$app_releaseProvider.get());
      SoccerMessagingService_MembersInjector.injectNotificationService(
          instance,
          ServicesModule_ProvideNotificationService$app_releaseFactory
              .proxyProvideNotificationService$app_release(
                  DaggerAppComponent.this.servicesModule));
      return instance;
    }
  }

  /**
   * Unlike the fragments, this activity's view model is built directly rather than taken from the
   * shared factory map.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Shadows the outer getAppRepository, with the same behaviour: a new repository over the
     * shared AppService.
     */
    private AppRepository getAppRepository() {
      return new AppRepository(
          DaggerAppComponent.this.provideAppService$app_releaseProvider.get());
    }

    /**
     * Builds the view model directly with a new repository, independent of the
     * MainActivityViewModel entry in the factory map.
     */
    private MainActivityViewModel getMainActivityViewModel() {
      return new MainActivityViewModel(getAppRepository());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Sets both fragment injectors, a newly built billing service, the shared database, and then
     * the activity's own view model.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getFragmentInjector());
      BaseActivity_MembersInjector.injectBillingService(
          instance,
          ServicesModule_ProvideIInAppBillingService$app_releaseFactory
              .proxyProvideIInAppBillingService$app_release(
                  DaggerAppComponent.this.servicesModule));
      BaseActivity_MembersInjector.injectAppDatabase(
          instance, DaggerAppComponent.this.provideAppDatabase$app_releaseProvider.get());
      MainActivity_MembersInjector.injectViewModel(instance, getMainActivityViewModel());
      return instance;
    }
  }

  private final class SplashActivitySubcomponentImpl
      implements ActivityModule_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Adds a registration service and a version verifier, both built fresh per injection, on top
     * of the base activity members.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getFragmentInjector());
      BaseActivity_MembersInjector.injectBillingService(
          instance,
          ServicesModule_ProvideIInAppBillingService$app_releaseFactory
              .proxyProvideIInAppBillingService$app_release(
                  DaggerAppComponent.this.servicesModule));
      BaseActivity_MembersInjector.injectAppDatabase(
          instance, DaggerAppComponent.this.provideAppDatabase$app_releaseProvider.get());
      SplashActivity_MembersInjector.injectAppRegistrationService(
          instance, DaggerAppComponent.this.getIAppRegistrationService());
      SplashActivity_MembersInjector.injectVersionVerifier(
          instance, DaggerAppComponent.this.getIVersionVerifier());
      return instance;
    }
  }

  private final class DeepLinkActivitySubcomponentImpl
      implements ActivityModule_BindDeepLinkActivity.DeepLinkActivitySubcomponent {
    private DeepLinkActivitySubcomponentImpl(DeepLinkActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DeepLinkActivity deepLinkActivity) {
      injectDeepLinkActivity(deepLinkActivity);
    }

    /**
     * Receives only the base activity members: fragment injectors, billing service and database.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getSupportFragmentInjector());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerAppComponent.this.getFragmentInjector());
      BaseActivity_MembersInjector.injectBillingService(
          instance,
          ServicesModule_ProvideIInAppBillingService$app_releaseFactory
              .proxyProvideIInAppBillingService$app_release(
                  DaggerAppComponent.this.servicesModule));
      BaseActivity_MembersInjector.injectAppDatabase(
          instance, DaggerAppComponent.this.provideAppDatabase$app_releaseProvider.get());
      return instance;
    }
  }

  /**
   * Nothing in this class assigns the module fields outside build, so each build constructs its
   * own four modules; only the application is supplied by the caller.
   */
  private static final class Builder extends AppComponent.Builder {
    private ServicesModule servicesModule;

    private AppModule appModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private SoccerApplication seedInstance;

    @Override
    public AppComponent build() {
      // Missing modules are filled with default instances before the application check, so a
      // failed build still leaves them set on the builder.
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The application is the one mandatory input; without it the context and everything derived
      // from it could not be built.
      if (seedInstance == null) {
        throw new IllegalStateException(SoccerApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null application fails immediately with NullPointerException rather than at build time.
     */
    @Override
    public void seedInstance(SoccerApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
