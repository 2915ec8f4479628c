/*
 * Wires the app's object graph with Dagger. initialize() chains providers from the Context
 * supplied by AppModule through the database, account storage, network checker, HTTP stack and API
 * service. They end in one repository provider that feeds thirteen ViewModel providers, which are
 * collected into one memoized ViewModelFactory. inject(WarehouseApp) gives the app two
 * DispatchingAndroidInjectors, whose maps link each activity, fragment or dialog class to a
 * provider of a fresh builder. Each builder is seeded with its instance, then built into a
 * subcomponent whose only work is to set that shared factory on the instance.
 */
package com.torvifen.warehouse.di;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.torvifen.warehouse.di.module.ApiServiceFactory;
import com.torvifen.warehouse.di.module.AppDatabaseFactory;
import com.torvifen.warehouse.di.module.AppModule;
import com.torvifen.warehouse.di.module.BarcodeFragmentModule;
import com.torvifen.warehouse.di.module.BaseActivityModule;
import com.torvifen.warehouse.di.module.BaseFragmentModule;
import com.torvifen.warehouse.di.module.CacheFactory;
import com.torvifen.warehouse.di.module.ClientFactory;
import com.torvifen.warehouse.di.module.ContextFactory;
import com.torvifen.warehouse.di.module.GsonFactory;
import com.torvifen.warehouse.di.module.LoadActivityModule;
import com.torvifen.warehouse.di.module.LoadFragmentModule;
import com.torvifen.warehouse.di.module.LoadListFragmentModule;
import com.torvifen.warehouse.di.module.LoadMovementTypeSelectionDialogModule;
import com.torvifen.warehouse.di.module.LoginActivityModule;
import com.torvifen.warehouse.di.module.LoginFragmentModule;
import com.torvifen.warehouse.di.module.MenuActivityModule;
import com.torvifen.warehouse.di.module.NumberingSelectionDialogModule;
import com.torvifen.warehouse.di.module.ProductFragmentModule;
import com.torvifen.warehouse.di.module.ProductSelectionActivityModule;
import com.torvifen.warehouse.di.module.PurchaseActivityModule;
import com.torvifen.warehouse.di.module.PurchaseDetailFragmentModule;
import com.torvifen.warehouse.di.module.PurchaseDetailHeaderFragmentModule;
import com.torvifen.warehouse.di.module.PurchaseDetailItemsFragmentModule;
import com.torvifen.warehouse.di.module.PurchaseOrderListFragmentModule;
import com.torvifen.warehouse.di.module.RetrofitFactory;
import com.torvifen.warehouse.di.module.SalesPointsFragmentModule;
import com.torvifen.warehouse.di.module.ScansFragmentModule;
import com.torvifen.warehouse.di.module.SplashActivityModule;
import com.torvifen.warehouse.di.module.StockActivityModule;
import com.torvifen.warehouse.di.module.SupplierSelectionDialogModule;
import com.torvifen.warehouse.di.module.UnloadActivityModule;
import com.torvifen.warehouse.di.module.UnloadFragmentModule;
import com.torvifen.warehouse.di.module.UnloadListFragmentModule;
import com.torvifen.warehouse.di.module.UnloadMovementTypeSelectionDialogModule;
import com.torvifen.warehouse.repository.WarehouseRepositoryFactory;
import com.torvifen.warehouse.repository.api.ApiConverterFactory;
import com.torvifen.warehouse.repository.api.ApiInterceptorFactory;
import com.torvifen.warehouse.repository.api.WarehouseApi;
import com.torvifen.warehouse.repository.api.ApiRepositoryImpl;
import com.torvifen.warehouse.repository.api.ApiRepositoryImplFactory;
import com.torvifen.warehouse.repository.auth.AccountStorage;
import com.torvifen.warehouse.repository.auth.AccountStorage_Factory;
import com.torvifen.warehouse.repository.preferences.SharedPreferencesUserInfoStore;
import com.torvifen.warehouse.repository.preferences.UserInfoStoreFactory;
import com.torvifen.warehouse.repository.db.AppDatabase;
import com.torvifen.warehouse.repository.db.DocumentRepositoryFactory;
import com.torvifen.warehouse.repository.db.DocumentRepositoryImpl;
import com.torvifen.warehouse.repository.connectivity.ConnectivityNetworkCheckerFactory;
import com.torvifen.warehouse.ui.base.ActivityMembersInjector;
import com.torvifen.warehouse.ui.base.BaseActivity;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.DialogMembersInjector;
import com.torvifen.warehouse.ui.base.FragmentMembersInjector;
import com.torvifen.warehouse.ui.base.NavigationViewModel;
import com.torvifen.warehouse.ui.base.NavigationViewModelFactory;
import com.torvifen.warehouse.ui.base.ViewModelFactory;
import com.torvifen.warehouse.ui.base.ViewModelFactoryProvider;
import com.torvifen.warehouse.ui.base.WarehouseApp;
import com.torvifen.warehouse.ui.base.WarehouseAppInjector;
import com.torvifen.warehouse.ui.load.LoadActivity;
import com.torvifen.warehouse.ui.load.batch.LoadFragment;
import com.torvifen.warehouse.ui.load.batch.LoadViewModel;
import com.torvifen.warehouse.ui.load.batch.LoadViewModelFactory;
import com.torvifen.warehouse.ui.load.list.LoadListFragment;
import com.torvifen.warehouse.ui.load.list.LoadListViewModel;
import com.torvifen.warehouse.ui.load.list.LoadListViewModelFactory;
import com.torvifen.warehouse.ui.login.LoginActivity;
import com.torvifen.warehouse.ui.login.LoginFragment;
import com.torvifen.warehouse.ui.login.LoginViewModel;
import com.torvifen.warehouse.ui.login.LoginViewModelFactory;
import com.torvifen.warehouse.ui.login.SalesPointsFragment;
import com.torvifen.warehouse.ui.menu.MenuActivity;
import com.torvifen.warehouse.ui.productSelection.BarcodeFragment;
import com.torvifen.warehouse.ui.productSelection.ProductFragment;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionViewModel;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionViewModelFactory;
import com.torvifen.warehouse.ui.productSelection.ScansFragment;
import com.torvifen.warehouse.ui.purchase.PurchaseActivity;
import com.torvifen.warehouse.ui.purchase.detail.NumberingSelectionDialog;
import com.torvifen.warehouse.ui.purchase.detail.NumberingSelectionViewModel;
import com.torvifen.warehouse.ui.purchase.detail.NumberingSelectionViewModel_Factory;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailFragment;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailHeaderFragment;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailItemsFragment;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailViewModel;
import com.torvifen.warehouse.ui.purchase.detail.PurchaseDetailViewModel_Factory;
import com.torvifen.warehouse.ui.purchase.detail.SupplierSelectionDialog;
import com.torvifen.warehouse.ui.purchase.detail.SupplierSelectionViewModel;
import com.torvifen.warehouse.ui.purchase.detail.SupplierSelectionViewModel_Factory;
import com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListFragment;
import com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListViewModel;
import com.torvifen.warehouse.ui.purchase.list.PurchaseOrderListViewModel_Factory;
import com.torvifen.warehouse.ui.splash.SplashActivity;
import com.torvifen.warehouse.ui.splash.SplashViewModel;
import com.torvifen.warehouse.ui.splash.SplashViewModel_Factory;
import com.torvifen.warehouse.ui.stock.StockActivity;
import com.torvifen.warehouse.ui.stock.StockViewModel;
import com.torvifen.warehouse.ui.stock.StockViewModelFactory;
import com.torvifen.warehouse.ui.unload.UnloadActivity;
import com.torvifen.warehouse.ui.unload.batch.MovementTypeSelectionDialog;
import com.torvifen.warehouse.ui.unload.batch.UnloadFragment;
import com.torvifen.warehouse.ui.unload.batch.UnloadViewModel;
import com.torvifen.warehouse.ui.unload.batch.UnloadViewModelFactory;
import com.torvifen.warehouse.ui.unload.list.UnloadListFragment;
import com.torvifen.warehouse.ui.unload.list.UnloadListViewModel;
import com.torvifen.warehouse.ui.unload.list.UnloadListViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent. Every DoubleCheck cache below belongs to one instance of this class, so
 * a second component from another build() call would not share any cached database, repository,
 * API service or ViewModelFactory with the first.
 */
public final class WarehouseAppComponent implements AppComponent {
  /**
   * Like every builder provider field, this one is assigned an anonymous Provider in initialize()
   * whose get() returns a new builder each time. It is read only when buildActivityInjectorMap()
   * puts it under the BaseActivity key.
   */
  private Provider<BaseActivityModule.BaseActivitySubcomponent.BaseActivitySubcomponentBuilder>
      baseActivitySubcomponentBuilderProvider;

  /**
   * Keyed by SplashActivity. A new builder comes from each get(), so one activity's seeded
   * instance is never left inside a builder later used for another.
   */
  private Provider<SplashActivityModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Keyed by LoginActivity in the activity map. It is unrelated to
   * loginFragmentSubcomponentBuilderProvider, which serves the LoginFragment class in the fragment
   * map.
   */
  private Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<MenuActivityModule.MenuActivitySubcomponent.MenuActivitySubcomponentBuilder>
      menuActivitySubcomponentBuilderProvider;

  /**
   * The type spans several lines only because the nested builder name is long. It is read in the
   * same way as the other activity builder providers.
   */
  private Provider<
          ProductSelectionActivityModule.ProductSelectionActivitySubcomponent
              .ProductSelectionActivitySubcomponentBuilder>
      productSelectionActivitySubcomponentBuilderProvider;

  private Provider<PurchaseActivityModule.PurchaseActivitySubcomponent.PurchaseActivitySubcomponentBuilder>
      purchaseActivitySubcomponentBuilderProvider;

  private Provider<LoadActivityModule.LoadActivitySubcomponent.LoadActivitySubcomponentBuilder>
      loadActivitySubcomponentBuilderProvider;

  private Provider<UnloadActivityModule.UnloadActivitySubcomponent.UnloadActivitySubcomponentBuilder>
      unloadActivitySubcomponentBuilderProvider;

  private Provider<StockActivityModule.StockActivitySubcomponent.StockActivitySubcomponentBuilder>
      stockActivitySubcomponentBuilderProvider;

  /**
   * Each fragment-side builder provider, from this field down to
   * movementTypeSelectionDialogSubcomponentBuilderProvider, goes into buildFragmentInjectorMap()
   * rather than the activity map.
   */
  private Provider<BaseFragmentModule.BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder>
      baseFragmentSubcomponentBuilderProvider;

  private Provider<LoginFragmentModule.LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder>
      loginFragmentSubcomponentBuilderProvider;

  private Provider<SalesPointsFragmentModule.SalesPointsFragmentSubcomponent.SalesPointsFragmentSubcomponentBuilder>
      salesPointsFragmentSubcomponentBuilderProvider;

  private Provider<ScansFragmentModule.ScansFragmentSubcomponent.ScansFragmentSubcomponentBuilder>
      scansFragmentSubcomponentBuilderProvider;

  private Provider<BarcodeFragmentModule.BarcodeFragmentSubcomponent.BarcodeFragmentSubcomponentBuilder>
      barcodeFragmentSubcomponentBuilderProvider;

  private Provider<
          ProductFragmentModule.ProductFragmentSubcomponent.ProductFragmentSubcomponentBuilder>
      productFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseOrderListFragmentModule
              .PurchaseOrderListFragmentSubcomponent
              .PurchaseOrderListFragmentSubcomponentBuilder>
      purchaseOrderListFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseDetailFragmentModule
              .PurchaseDetailFragmentSubcomponent
              .PurchaseDetailFragmentSubcomponentBuilder>
      purchaseDetailFragmentSubcomponentBuilderProvider;

  private Provider<
          PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent
              .PurchaseDetailHeaderFragmentSubcomponentBuilder>
      purchaseDetailHeaderFragmentSubcomponentBuilderProvider;

  private Provider<PurchaseDetailItemsFragmentModule
              .PurchaseDetailItemsFragmentSubcomponent
              .PurchaseDetailItemsFragmentSubcomponentBuilder>
      purchaseDetailItemsFragmentSubcomponentBuilderProvider;

  /**
   * The dialog builder providers live in the fragment map. That compiles only because
   * NumberingSelectionDialog and the other three dialogs are classes extending the support
   * Fragment, which the map's key type requires.
   */
  private Provider<
          NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent
              .NumberingSelectionDialogSubcomponentBuilder>
      numberingSelectionDialogSubcomponentBuilderProvider;

  private Provider<
          SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent
              .SupplierSelectionDialogSubcomponentBuilder>
      supplierSelectionDialogSubcomponentBuilderProvider;

  private Provider<
          LoadListFragmentModule.LoadListFragmentSubcomponent.LoadListFragmentSubcomponentBuilder>
      loadListFragmentSubcomponentBuilderProvider;

  private Provider<LoadFragmentModule.LoadFragmentSubcomponent.LoadFragmentSubcomponentBuilder>
      loadFragmentSubcomponentBuilderProvider;

  /**
   * Serves com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog. Its simple name
   * matches the unload dialog's, so the two are told apart only by package.
   */
  private Provider<
          LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent
              .LoadMovementTypeSelectionDialogSubcomponentBuilder>
      loadMovementTypeSelectionDialogSubcomponentBuilderProvider;

  private Provider<
          UnloadListFragmentModule.UnloadListFragmentSubcomponent
              .UnloadListFragmentSubcomponentBuilder>
      unloadListFragmentSubcomponentBuilderProvider;

  private Provider<
          UnloadFragmentModule.UnloadFragmentSubcomponent.UnloadFragmentSubcomponentBuilder>
      unloadFragmentSubcomponentBuilderProvider;

  /**
   * The field name has no Unload prefix, yet this provider serves the MovementTypeSelectionDialog
   * imported from ui.unload.batch. Its get() returns a
   * MovementTypeSelectionDialogSubcomponentBuilder.
   */
  private Provider<
          UnloadMovementTypeSelectionDialogModule.UnloadMovementTypeSelectionDialogSubcomponent
              .UnloadMovementTypeSelectionDialogSubcomponentBuilder>
      movementTypeSelectionDialogSubcomponentBuilderProvider;

  /**
   * Memoized root of the graph. The database, cache, network checker, account storage and user
   * info store providers all capture this one field.
   */
  private Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck, so the database factory's get() runs at most once per component.
   * documentRepositoryProvider therefore always sees one AppDatabase.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Memoized repository over the cached database. It is passed to WarehouseRepositoryFactory
   * through a raw Provider cast, since its declared type names the implementation class.
   */
  private Provider<DocumentRepositoryImpl> documentRepositoryProvider;

  /**
   * Kept as the concrete CacheFactory with no DoubleCheck around it, so this component adds no
   * caching of its own. clientProvider is its only reader in this class.
   */
  private CacheFactory cacheProvider;

  /**
   * Built from the Context. This one provider object is handed to two readers: the API interceptor
   * factory and the repository factory.
   */
  private ConnectivityNetworkCheckerFactory networkCheckerProvider;

  /**
   * Memoized, so the API interceptor and the repository both receive the one cached AccountStorage
   * rather than separate instances.
   */
  private Provider<AccountStorage> accountStorageProvider;

  /**
   * Combines the network checker and account storage. create() receives their current field
   * values, which is why initialize() assigns it only after both.
   */
  private ApiInterceptorFactory apiInterceptorProvider;

  /**
   * HTTP client provider built from the cache and interceptor providers. It is not memoized here,
   * and retrofitProvider is its only reader.
   */
  private ClientFactory clientProvider;

  /**
   * Converter provider. It receives a GsonFactory from its own create() call, separate from the
   * one Retrofit receives.
   */
  private ApiConverterFactory apiConverterProvider;

  /**
   * Retrofit provider built from the client and converter. Its only reader in this class is the
   * memoized apiServiceProvider.
   */
  private RetrofitFactory retrofitProvider;

  /**
   * DoubleCheck makes every reader of this provider share one WarehouseApi per component, even
   * though the Retrofit chain under it is not memoized here.
   */
  private Provider<WarehouseApi> apiServiceProvider;

  /**
   * Declared with the implementation type and handed to WarehouseRepositoryFactory through a raw
   * cast, like the other memoized repository inputs.
   */
  private Provider<ApiRepositoryImpl> apiRepositoryProvider;

  /**
   * Memoized store that depends only on the Context. It is one of the five inputs to the
   * repository factory.
   */
  private Provider<SharedPreferencesUserInfoStore> userInfoStoreProvider;

  /**
   * Repository provider shared by all thirteen ViewModel factories. No DoubleCheck wraps it here,
   * so any reuse of the repository object is left to WarehouseRepositoryFactory.
   */
  private WarehouseRepositoryFactory warehouseRepositoryProvider;

  /**
   * From this field to loginViewModelProvider, each ViewModel factory takes
   * warehouseRepositoryProvider and is stored under its ViewModel class in
   * viewModelFactoryMapProvider. None is wrapped in DoubleCheck, so this component caches no
   * ViewModel.
   */
  private SplashViewModel_Factory splashViewModelProvider;

  /**
   * NavigationViewModel lives in ui.base with the activity and fragment base classes, but its
   * factory is wired exactly like the screen-specific ones.
   */
  private NavigationViewModelFactory navigationViewModelProvider;

  private ProductSelectionViewModelFactory productSelectionViewModelProvider;

  private SupplierSelectionViewModel_Factory supplierSelectionViewModelProvider;

  private NumberingSelectionViewModel_Factory numberingSelectionViewModelProvider;

  private PurchaseDetailViewModel_Factory purchaseDetailViewModelProvider;

  private PurchaseOrderListViewModel_Factory purchaseOrderListViewModelProvider;

  private UnloadViewModelFactory unloadViewModelProvider;

  private UnloadListViewModelFactory unloadListViewModelProvider;

  private LoadViewModelFactory loadViewModelProvider;

  private LoadListViewModelFactory loadListViewModelProvider;

  private StockViewModelFactory stockViewModelProvider;

  /**
   * Last of the thirteen map values. Adding a ViewModel means adding a field like this, assigning
   * it in initialize() and putting it into the map with a matching builder size.
   */
  private LoginViewModelFactory loginViewModelProvider;

  /**
   * Provides a map from ViewModel class to provider. The values stay Providers, so a ViewModel is
   * built only when its entry's get() is called, never when the map is assembled.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoryMapProvider;

  /**
   * Memoized ViewModelFactory. Every inject helper in the subcomponents below calls get() on it,
   * so all activities, fragments and dialogs receive the same factory object.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from AppComponentBuilder.build(), which has already checked
   * the AppModule. initialize() finishes here before any field can be read.
   */
  private WarehouseAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. The returned builder needs appModule(...) before
   * build() will succeed.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Rebuilt on every call. Each value is cast through raw Provider because a provider of a
   * specific builder type is not assignable to a provider of AndroidInjector.Factory under Java's
   * invariant generics.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      buildActivityInjectorMap() {
    // Nine is the capacity given to MapBuilder and matches the nine put calls that follow, one per
    // activity class.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(9)
        .put(BaseActivity.class, (Provider) baseActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(MenuActivity.class, (Provider) menuActivitySubcomponentBuilderProvider)
        .put(ProductSelectionActivity.class, (Provider) productSelectionActivitySubcomponentBuilderProvider)
        .put(PurchaseActivity.class, (Provider) purchaseActivitySubcomponentBuilderProvider)
        .put(LoadActivity.class, (Provider) loadActivitySubcomponentBuilderProvider)
        .put(UnloadActivity.class, (Provider) unloadActivitySubcomponentBuilderProvider)
        .put(StockActivity.class, (Provider) stockActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates a new DispatchingAndroidInjector over a freshly built map. It is called only from
   * injectApp, so the app keeps the single instance from that call.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(buildActivityInjectorMap());
  }

  /**
   * Same pattern as the activity map, but for support Fragments, with eighteen entries: fourteen
   * fragments and four dialogs. The two MovementTypeSelectionDialog classes need separate keys
   * because they are distinct classes in different packages.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      buildFragmentInjectorMap() {
    // Capacity 18 equals the number of put calls. A new screen needs both a builder provider field
    // and an entry here, or the dispatching injector has no factory for its class.
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(18)
        .put(BaseFragment.class, (Provider) baseFragmentSubcomponentBuilderProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider)
        .put(SalesPointsFragment.class, (Provider) salesPointsFragmentSubcomponentBuilderProvider)
        .put(ScansFragment.class, (Provider) scansFragmentSubcomponentBuilderProvider)
        .put(BarcodeFragment.class, (Provider) barcodeFragmentSubcomponentBuilderProvider)
        .put(ProductFragment.class, (Provider) productFragmentSubcomponentBuilderProvider)
        .put(PurchaseOrderListFragment.class, (Provider) purchaseOrderListFragmentSubcomponentBuilderProvider)
        .put(PurchaseDetailFragment.class, (Provider) purchaseDetailFragmentSubcomponentBuilderProvider)
        .put(PurchaseDetailHeaderFragment.class, (Provider) purchaseDetailHeaderFragmentSubcomponentBuilderProvider)
        .put(PurchaseDetailItemsFragment.class, (Provider) purchaseDetailItemsFragmentSubcomponentBuilderProvider)
        .put(NumberingSelectionDialog.class, (Provider) numberingSelectionDialogSubcomponentBuilderProvider)
        .put(SupplierSelectionDialog.class, (Provider) supplierSelectionDialogSubcomponentBuilderProvider)
        .put(LoadListFragment.class, (Provider) loadListFragmentSubcomponentBuilderProvider)
        .put(LoadFragment.class, (Provider) loadFragmentSubcomponentBuilderProvider)
        .put(com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog.class,
            (Provider) loadMovementTypeSelectionDialogSubcomponentBuilderProvider)
        .put(UnloadListFragment.class, (Provider) unloadListFragmentSubcomponentBuilderProvider)
        .put(UnloadFragment.class, (Provider) unloadFragmentSubcomponentBuilderProvider)
        .put(MovementTypeSelectionDialog.class, (Provider) movementTypeSelectionDialogSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Fragment counterpart of activityInjector(). Like it, this is called only from injectApp and
   * builds a new map each time.
   */
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(buildFragmentInjectorMap());
  }

  /**
   * Runs once, from the constructor. Later assignments read earlier fields, because each create
   * call receives the provider objects as they stand at that moment. Moving a line above the
   * fields it uses would pass null into that call.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppComponentBuilder builder) {
    // Each builder provider is an anonymous class whose get() returns a new builder. The builders
    // are inner classes of this component, so their subcomponents can reach its
    // viewModelFactoryProvider.
    this.baseActivitySubcomponentBuilderProvider =
        new Provider<BaseActivityModule.BaseActivitySubcomponent.BaseActivitySubcomponentBuilder>() {
          @Override
          public BaseActivityModule.BaseActivitySubcomponent.BaseActivitySubcomponentBuilder get() {
            return new BaseActivitySubcomponentBuilder();
          }
        };
    // Returns a SplashActivitySubcomponentBuilder that still needs seedInstance before build().
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<SplashActivityModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder>() {
          @Override
          public SplashActivityModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
          @Override
          public LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.menuActivitySubcomponentBuilderProvider =
        new Provider<MenuActivityModule.MenuActivitySubcomponent.MenuActivitySubcomponentBuilder>() {
          @Override
          public MenuActivityModule.MenuActivitySubcomponent.MenuActivitySubcomponentBuilder get() {
            return new MenuActivitySubcomponentBuilder();
          }
        };
    this.productSelectionActivitySubcomponentBuilderProvider =
        new Provider<
            ProductSelectionActivityModule.ProductSelectionActivitySubcomponent
                .ProductSelectionActivitySubcomponentBuilder>() {
          @Override
          public ProductSelectionActivityModule.ProductSelectionActivitySubcomponent
              .ProductSelectionActivitySubcomponentBuilder get() {
            return new ProductSelectionActivitySubcomponentBuilder();
          }
        };
    this.purchaseActivitySubcomponentBuilderProvider =
        new Provider<PurchaseActivityModule.PurchaseActivitySubcomponent.PurchaseActivitySubcomponentBuilder>() {
          @Override
          public PurchaseActivityModule.PurchaseActivitySubcomponent.PurchaseActivitySubcomponentBuilder get() {
            return new PurchaseActivitySubcomponentBuilder();
          }
        };
    this.loadActivitySubcomponentBuilderProvider =
        new Provider<LoadActivityModule.LoadActivitySubcomponent.LoadActivitySubcomponentBuilder>() {
          @Override
          public LoadActivityModule.LoadActivitySubcomponent.LoadActivitySubcomponentBuilder get() {
            return new LoadActivitySubcomponentBuilder();
          }
        };
    this.unloadActivitySubcomponentBuilderProvider =
        new Provider<UnloadActivityModule.UnloadActivitySubcomponent.UnloadActivitySubcomponentBuilder>() {
          @Override
          public UnloadActivityModule.UnloadActivitySubcomponent.UnloadActivitySubcomponentBuilder get() {
            return new UnloadActivitySubcomponentBuilder();
          }
        };
    // Last of the nine activity builder providers. Each one here has a matching put in
    // buildActivityInjectorMap().
    this.stockActivitySubcomponentBuilderProvider =
        new Provider<StockActivityModule.StockActivitySubcomponent.StockActivitySubcomponentBuilder>() {
          @Override
          public StockActivityModule.StockActivitySubcomponent.StockActivitySubcomponentBuilder get() {
            return new StockActivitySubcomponentBuilder();
          }
        };
    // Fragment builder providers have the same shape. The fragment injector takes one builder from
    // the matching provider for each fragment it injects.
    this.baseFragmentSubcomponentBuilderProvider =
        new Provider<BaseFragmentModule.BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder>() {
          @Override
          public BaseFragmentModule.BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder get() {
            return new BaseFragmentSubcomponentBuilder();
          }
        };
    this.loginFragmentSubcomponentBuilderProvider =
        new Provider<
            LoginFragmentModule.LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder>() {
          @Override
          public LoginFragmentModule.LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder get() {
            return new LoginFragmentSubcomponentBuilder();
          }
        };
    this.salesPointsFragmentSubcomponentBuilderProvider =
        new Provider<SalesPointsFragmentModule.SalesPointsFragmentSubcomponent.SalesPointsFragmentSubcomponentBuilder>() {
          @Override
          public SalesPointsFragmentModule.SalesPointsFragmentSubcomponent.SalesPointsFragmentSubcomponentBuilder get() {
            return new SalesPointsFragmentSubcomponentBuilder();
          }
        };
    this.scansFragmentSubcomponentBuilderProvider =
        new Provider<ScansFragmentModule.ScansFragmentSubcomponent.ScansFragmentSubcomponentBuilder>() {
          @Override
          public ScansFragmentModule.ScansFragmentSubcomponent.ScansFragmentSubcomponentBuilder get() {
            return new ScansFragmentSubcomponentBuilder();
          }
        };
    this.barcodeFragmentSubcomponentBuilderProvider =
        new Provider<
            BarcodeFragmentModule.BarcodeFragmentSubcomponent.BarcodeFragmentSubcomponentBuilder>() {
          @Override
          public BarcodeFragmentModule.BarcodeFragmentSubcomponent.BarcodeFragmentSubcomponentBuilder
              get() {
            return new BarcodeFragmentSubcomponentBuilder();
          }
        };
    this.productFragmentSubcomponentBuilderProvider =
        new Provider<
            ProductFragmentModule.ProductFragmentSubcomponent.ProductFragmentSubcomponentBuilder>() {
          @Override
          public ProductFragmentModule.ProductFragmentSubcomponent.ProductFragmentSubcomponentBuilder
              get() {
            return new ProductFragmentSubcomponentBuilder();
          }
        };
    this.purchaseOrderListFragmentSubcomponentBuilderProvider =
        new Provider<PurchaseOrderListFragmentModule
            .PurchaseOrderListFragmentSubcomponent
            .PurchaseOrderListFragmentSubcomponentBuilder>() {
          @Override
          public PurchaseOrderListFragmentModule
              .PurchaseOrderListFragmentSubcomponent
              .PurchaseOrderListFragmentSubcomponentBuilder get() {
            return new PurchaseOrderListFragmentSubcomponentBuilder();
          }
        };
    this.purchaseDetailFragmentSubcomponentBuilderProvider =
        new Provider<PurchaseDetailFragmentModule
            .PurchaseDetailFragmentSubcomponent
            .PurchaseDetailFragmentSubcomponentBuilder>() {
          @Override
          public PurchaseDetailFragmentModule
              .PurchaseDetailFragmentSubcomponent
              .PurchaseDetailFragmentSubcomponentBuilder get() {
            return new PurchaseDetailFragmentSubcomponentBuilder();
          }
        };
    this.purchaseDetailHeaderFragmentSubcomponentBuilderProvider =
        new Provider<
            PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent
                .PurchaseDetailHeaderFragmentSubcomponentBuilder>() {
          @Override
          public PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent
                  .PurchaseDetailHeaderFragmentSubcomponentBuilder
              get() {
            return new PurchaseDetailHeaderFragmentSubcomponentBuilder();
          }
        };
    this.purchaseDetailItemsFragmentSubcomponentBuilderProvider =
        new Provider<
            PurchaseDetailItemsFragmentModule.PurchaseDetailItemsFragmentSubcomponent
                .PurchaseDetailItemsFragmentSubcomponentBuilder>() {
          @Override
          public PurchaseDetailItemsFragmentModule
              .PurchaseDetailItemsFragmentSubcomponent
              .PurchaseDetailItemsFragmentSubcomponentBuilder get() {
            return new PurchaseDetailItemsFragmentSubcomponentBuilder();
          }
        };
    // The dialog builder providers are assigned alongside the fragments because their keys live in
    // the fragment map.
    this.numberingSelectionDialogSubcomponentBuilderProvider =
        new Provider<
            NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent
                .NumberingSelectionDialogSubcomponentBuilder>() {
          @Override
          public NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent
                  .NumberingSelectionDialogSubcomponentBuilder
              get() {
            return new NumberingSelectionDialogSubcomponentBuilder();
          }
        };
    this.supplierSelectionDialogSubcomponentBuilderProvider =
        new Provider<
            SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent
                .SupplierSelectionDialogSubcomponentBuilder>() {
          @Override
          public SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent
                  .SupplierSelectionDialogSubcomponentBuilder
              get() {
            return new SupplierSelectionDialogSubcomponentBuilder();
          }
        };
    this.loadListFragmentSubcomponentBuilderProvider =
        new Provider<
            LoadListFragmentModule.LoadListFragmentSubcomponent
                .LoadListFragmentSubcomponentBuilder>() {
          @Override
          public LoadListFragmentModule.LoadListFragmentSubcomponent
                  .LoadListFragmentSubcomponentBuilder
              get() {
            return new LoadListFragmentSubcomponentBuilder();
          }
        };
    this.loadFragmentSubcomponentBuilderProvider =
        new Provider<
            LoadFragmentModule.LoadFragmentSubcomponent.LoadFragmentSubcomponentBuilder>() {
          @Override
          public LoadFragmentModule.LoadFragmentSubcomponent.LoadFragmentSubcomponentBuilder get() {
            return new LoadFragmentSubcomponentBuilder();
          }
        };
    // Builder for the load-side dialog. Its subcomponent injects through DialogMembersInjector, as
    // the unload-side one does.
    this.loadMovementTypeSelectionDialogSubcomponentBuilderProvider =
        new Provider<
            LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent
                .LoadMovementTypeSelectionDialogSubcomponentBuilder>() {
          @Override
          public LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent
                  .LoadMovementTypeSelectionDialogSubcomponentBuilder
              get() {
            return new LoadMovementTypeSelectionDialogSubcomponentBuilder();
          }
        };
    this.unloadListFragmentSubcomponentBuilderProvider =
        new Provider<
            UnloadListFragmentModule.UnloadListFragmentSubcomponent
                .UnloadListFragmentSubcomponentBuilder>() {
          @Override
          public UnloadListFragmentModule.UnloadListFragmentSubcomponent
                  .UnloadListFragmentSubcomponentBuilder
              get() {
            return new UnloadListFragmentSubcomponentBuilder();
          }
        };
    this.unloadFragmentSubcomponentBuilderProvider =
        new Provider<
            UnloadFragmentModule.UnloadFragmentSubcomponent.UnloadFragmentSubcomponentBuilder>() {
          @Override
          public UnloadFragmentModule.UnloadFragmentSubcomponent.UnloadFragmentSubcomponentBuilder
              get() {
            return new UnloadFragmentSubcomponentBuilder();
          }
        };
    // Despite the unprefixed field name, this provider returns
    // MovementTypeSelectionDialogSubcomponentBuilder, which serves the unload-package dialog.
    this.movementTypeSelectionDialogSubcomponentBuilderProvider =
        new Provider<
            UnloadMovementTypeSelectionDialogModule.UnloadMovementTypeSelectionDialogSubcomponent
                .UnloadMovementTypeSelectionDialogSubcomponentBuilder>() {
          @Override
          public UnloadMovementTypeSelectionDialogModule
                  .UnloadMovementTypeSelectionDialogSubcomponent
                  .UnloadMovementTypeSelectionDialogSubcomponentBuilder
              get() {
            return new MovementTypeSelectionDialogSubcomponentBuilder();
          }
        };
    // The only use of the builder argument. The AppModule's Context becomes the memoized root that
    // every Context-dependent provider below captures.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    // The database wraps contextProvider and is cached, so it must come after contextProvider and
    // before documentRepositoryProvider.
    this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(contextProvider));
    // Document repository over the cached database, itself cached, so all of its readers share one
    // instance per component.
    this.documentRepositoryProvider = DoubleCheck.provider(DocumentRepositoryFactory.create(appDatabaseProvider));
    // The cache provider is left unwrapped. It depends only on the Context and feeds the HTTP
    // client.
    this.cacheProvider = CacheFactory.create(contextProvider);
    // Uses a differently named factory method, fromContextProvider, but like the others it
    // captures only contextProvider here. Its result is later shared by the interceptor and the
    // repository.
    this.networkCheckerProvider = ConnectivityNetworkCheckerFactory.fromContextProvider(contextProvider);
    // Account storage is cached before the interceptor is built, so the interceptor and the
    // repository both get the same instance.
    this.accountStorageProvider = DoubleCheck.provider(AccountStorage_Factory.create(contextProvider));
    // Both the network checker and the cached account storage must already be assigned above. The
    // raw cast adapts the AccountStorage provider to the factory's parameter type.
    this.apiInterceptorProvider =
        ApiInterceptorFactory.create(networkCheckerProvider, (Provider) accountStorageProvider);
    // The client combines the unwrapped cache and interceptor providers. Nothing here caches
    // either one, so reuse depends on those factories.
    this.clientProvider = ClientFactory.create(cacheProvider, apiInterceptorProvider);
    // The converter receives its own GsonFactory from this create() call.
    this.apiConverterProvider = ApiConverterFactory.create(GsonFactory.create());
    // Retrofit takes a second, separate GsonFactory plus the client and converter providers. All
    // of these inputs must be assigned above this line.
    this.retrofitProvider = RetrofitFactory.create(GsonFactory.create(), clientProvider, apiConverterProvider);
    // Wrapping in DoubleCheck gives one WarehouseApi per component, read by apiRepositoryProvider
    // on the next line.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(retrofitProvider));
    // This is memoized, and so is the WarehouseApi it wraps. Every WarehouseRepository therefore
    // gets the same ApiRepositoryImpl.
    this.apiRepositoryProvider = DoubleCheck.provider(ApiRepositoryImplFactory.create(this.apiServiceProvider));
    // Cached store that depends only on the Context. It only has to come after contextProvider and
    // before the repository factory.
    this.userInfoStoreProvider = DoubleCheck.provider(UserInfoStoreFactory.create(contextProvider));
    // The repository factory takes five inputs. The four memoized ones go in through raw casts,
    // while the network checker is passed as its concrete factory type.
    this.warehouseRepositoryProvider =
        WarehouseRepositoryFactory.create(
            (Provider) documentRepositoryProvider,
            (Provider) apiRepositoryProvider,
            (Provider) accountStorageProvider,
            (Provider) userInfoStoreProvider,
            networkCheckerProvider);
    // Each ViewModel factory from here on takes only the repository provider. They can be created
    // in any order once warehouseRepositoryProvider is set.
    this.splashViewModelProvider = SplashViewModel_Factory.create(warehouseRepositoryProvider);
    this.navigationViewModelProvider = NavigationViewModelFactory.create(warehouseRepositoryProvider);
    this.productSelectionViewModelProvider =
        ProductSelectionViewModelFactory.create(warehouseRepositoryProvider);
    this.supplierSelectionViewModelProvider =
        SupplierSelectionViewModel_Factory.create(warehouseRepositoryProvider);
    this.numberingSelectionViewModelProvider =
        NumberingSelectionViewModel_Factory.create(warehouseRepositoryProvider);
    this.purchaseDetailViewModelProvider =
        PurchaseDetailViewModel_Factory.create(warehouseRepositoryProvider);
    this.purchaseOrderListViewModelProvider =
        PurchaseOrderListViewModel_Factory.create(warehouseRepositoryProvider);
    this.unloadViewModelProvider = UnloadViewModelFactory.create(warehouseRepositoryProvider);
    this.unloadListViewModelProvider = UnloadListViewModelFactory.create(warehouseRepositoryProvider);
    this.loadViewModelProvider = LoadViewModelFactory.create(warehouseRepositoryProvider);
    this.loadListViewModelProvider = LoadListViewModelFactory.create(warehouseRepositoryProvider);
    this.stockViewModelProvider = StockViewModelFactory.create(warehouseRepositoryProvider);
    this.loginViewModelProvider = LoginViewModelFactory.create(warehouseRepositoryProvider);
    // Thirteen entries, matching builder(13), each keyed by ViewModel class. The raw casts adapt
    // each concrete factory to Provider<ViewModel>, and no ViewModel is created while the map is
    // built.
    this.viewModelFactoryMapProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>builder(13)
            .put(SplashViewModel.class, (Provider) splashViewModelProvider)
            .put(NavigationViewModel.class, (Provider) navigationViewModelProvider)
            .put(ProductSelectionViewModel.class, (Provider) productSelectionViewModelProvider)
            .put(SupplierSelectionViewModel.class, (Provider) supplierSelectionViewModelProvider)
            .put(NumberingSelectionViewModel.class, (Provider) numberingSelectionViewModelProvider)
            .put(PurchaseDetailViewModel.class, (Provider) purchaseDetailViewModelProvider)
            .put(PurchaseOrderListViewModel.class, (Provider) purchaseOrderListViewModelProvider)
            .put(UnloadViewModel.class, (Provider) unloadViewModelProvider)
            .put(UnloadListViewModel.class, (Provider) unloadListViewModelProvider)
            .put(LoadViewModel.class, (Provider) loadViewModelProvider)
            .put(LoadListViewModel.class, (Provider) loadListViewModelProvider)
            .put(StockViewModel.class, (Provider) stockViewModelProvider)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .build();
    // The factory receives the map provider rather than a map, and DoubleCheck caches it, so every
    // injected screen shares one ViewModelFactory.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactoryProvider.create(
                viewModelFactoryMapProvider));
  }

  /**
   * Public injection point. The builder providers are referenced only by the two dispatching
   * injectors set here, so every subcomponent below is reached only after this call.
   */
  @Override
  public void inject(WarehouseApp app) {
    injectApp(app);
  }

  /**
   * The activity injector is set before the fragment injector. Each call builds its map from the
   * builder provider fields already assigned in initialize().
   */
  private WarehouseApp injectApp(WarehouseApp instance) {
    // Receives the injector returned by activityInjector(), built over the nine activity keys.
    WarehouseAppInjector.injectActivityInjector(instance, activityInjector());
    // Receives the injector over the eighteen fragment and dialog keys.
    WarehouseAppInjector.injectFragmentInjector(instance, fragmentInjector());
    return instance;
  }

  /**
   * Holds the activity passed to seedInstance. build() refuses to proceed without it, so
   * seedInstance must run first, and AndroidInjector.Builder's create() calls it in that order.
   */
  private final class SplashActivitySubcomponentBuilder
      extends SplashActivityModule.SplashActivitySubcomponent.SplashActivitySubcomponentBuilder {
    private SplashActivity activity;

    /**
     * The seeded activity is only checked. SplashActivitySubcomponent's constructor ignores the
     * builder, so nothing reads it afterwards.
     */
    @Override
    public SplashActivityModule.SplashActivitySubcomponent build() {
      // Null means seedInstance was never called. The message names the class through
      // getCanonicalName().
      if (activity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so the field can be null
     * only before seeding.
     */
    @Override
    public void seedInstance(SplashActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Has no fields. Everything it injects comes from the enclosing component through
   * WarehouseAppComponent.this.
   */
  private final class SplashActivitySubcomponent
      implements SplashActivityModule.SplashActivitySubcomponent {
    /**
     * The builder parameter is unused, because no binding here depends on the seeded activity.
     */
    private SplashActivitySubcomponent(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets the shared factory on the activity. get() returns the cached instance, so each
     * SplashActivity receives the same object.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same two-step contract as the splash builder: seedInstance(LoginActivity), then build(). A
   * fresh builder comes from its provider for each activity.
   */
  private final class LoginActivitySubcomponentBuilder
      extends LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
    private LoginActivity activity;

    @Override
    public LoginActivityModule.LoginActivitySubcomponent build() {
      // An unseeded builder fails here with IllegalStateException before any subcomponent exists.
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoginActivitySubcomponent
      implements LoginActivityModule.LoginActivitySubcomponent {
    private LoginActivitySubcomponent(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * LoginActivity gets the factory through ActivityMembersInjector, the helper that all nine
     * activity subcomponents use.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MenuActivity. Seeding with null fails in seedInstance, and skipping seeding fails
   * in build().
   */
  private final class MenuActivitySubcomponentBuilder
      extends MenuActivityModule.MenuActivitySubcomponent.MenuActivitySubcomponentBuilder {
    private MenuActivity activity;

    @Override
    public MenuActivityModule.MenuActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(MenuActivity.class.getCanonicalName() + " must be set");
      }
      return new MenuActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(MenuActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class MenuActivitySubcomponent
      implements MenuActivityModule.MenuActivitySubcomponent {
    private MenuActivitySubcomponent(MenuActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MenuActivity activity) {
      injectMenuActivity(activity);
    }

    /**
     * The menu activity has no bindings of its own, so its injection matches the others: one field
     * set from the component-wide factory.
     */
    private MenuActivity injectMenuActivity(MenuActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ProductSelectionActivity, whose fragments (scans, barcode and product) are
   * injected through the fragment map with their own builders.
   */
  private final class ProductSelectionActivitySubcomponentBuilder
      extends ProductSelectionActivityModule.ProductSelectionActivitySubcomponent.ProductSelectionActivitySubcomponentBuilder {
    private ProductSelectionActivity activity;

    @Override
    public ProductSelectionActivityModule.ProductSelectionActivitySubcomponent build() {
      if (activity == null) {
        // The message carries the canonical class name, which identifies the unseeded builder when
        // this is thrown.
        throw new IllegalStateException(
            ProductSelectionActivity.class.getCanonicalName() + " must be set");
      }
      return new ProductSelectionActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(ProductSelectionActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class ProductSelectionActivitySubcomponent
      implements ProductSelectionActivityModule.ProductSelectionActivitySubcomponent {
    private ProductSelectionActivitySubcomponent(ProductSelectionActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ProductSelectionActivity activity) {
      injectProductSelectionActivity(activity);
    }

    /**
     * Only the ViewModelFactory is injected. The fragments under this activity are not injected
     * here.
     */
    private ProductSelectionActivity injectProductSelectionActivity(ProductSelectionActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PurchaseActivity. The fragments and dialogs of the purchase screens have their own
   * entries in the fragment map.
   */
  private final class PurchaseActivitySubcomponentBuilder
      extends PurchaseActivityModule.PurchaseActivitySubcomponent.PurchaseActivitySubcomponentBuilder {
    private PurchaseActivity activity;

    @Override
    public PurchaseActivityModule.PurchaseActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            PurchaseActivity.class.getCanonicalName() + " must be set");
      }
      return new PurchaseActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(PurchaseActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class PurchaseActivitySubcomponent
      implements PurchaseActivityModule.PurchaseActivitySubcomponent {
    private PurchaseActivitySubcomponent(PurchaseActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PurchaseActivity activity) {
      injectPurchaseActivity(activity);
    }

    /**
     * The purchase activity receives the same cached factory as every other activity.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoadActivity. Its fragments and the load-side dialog are served by separate
   * builders further down.
   */
  private final class LoadActivitySubcomponentBuilder
      extends LoadActivityModule.LoadActivitySubcomponent.LoadActivitySubcomponentBuilder {
    private LoadActivity activity;

    @Override
    public LoadActivityModule.LoadActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            LoadActivity.class.getCanonicalName() + " must be set");
      }
      return new LoadActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(LoadActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoadActivitySubcomponent
          implements LoadActivityModule.LoadActivitySubcomponent {
    private LoadActivitySubcomponent(LoadActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoadActivity activity) {
      injectLoadActivity(activity);
    }

    /**
     * Sets the shared factory on the load activity through the activity helper.
     */
    private LoadActivity injectLoadActivity(LoadActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for UnloadActivity. It mirrors the load builder in every step.
   */
  private final class UnloadActivitySubcomponentBuilder
      extends UnloadActivityModule.UnloadActivitySubcomponent.UnloadActivitySubcomponentBuilder {
    private UnloadActivity activity;

    @Override
    public UnloadActivityModule.UnloadActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(
            UnloadActivity.class.getCanonicalName() + " must be set");
      }
      return new UnloadActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(UnloadActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class UnloadActivitySubcomponent
      implements UnloadActivityModule.UnloadActivitySubcomponent {
    private UnloadActivitySubcomponent(UnloadActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UnloadActivity activity) {
      injectUnloadActivity(activity);
    }

    /**
     * Unload activities receive the same cached factory through ActivityMembersInjector.
     */
    private UnloadActivity injectUnloadActivity(UnloadActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for StockActivity. No fragment builders exist for stock, so this is its only
   * subcomponent.
   */
  private final class StockActivitySubcomponentBuilder
      extends StockActivityModule.StockActivitySubcomponent.StockActivitySubcomponentBuilder {
    private StockActivity activity;

    @Override
    public StockActivityModule.StockActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(StockActivity.class.getCanonicalName() + " must be set");
      }
      return new StockActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(StockActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class StockActivitySubcomponent
      implements StockActivityModule.StockActivitySubcomponent {
    private StockActivitySubcomponent(StockActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(StockActivity activity) {
      injectStockActivity(activity);
    }

    /**
     * Stock activities get the shared factory and nothing else from this component.
     */
    private StockActivity injectStockActivity(StockActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Serves instances registered under the exact BaseActivity key. The dispatching injector looks
   * up the instance's own class, so a subclass is matched by its own entry, not by this one.
   */
  private final class BaseActivitySubcomponentBuilder
      extends BaseActivityModule.BaseActivitySubcomponent.BaseActivitySubcomponentBuilder {
    private BaseActivity activity;

    @Override
    public BaseActivityModule.BaseActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(BaseActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseActivitySubcomponent(this);
    }

    @Override
    public void seedInstance(BaseActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  private final class BaseActivitySubcomponent
      implements BaseActivityModule.BaseActivitySubcomponent {
    private BaseActivitySubcomponent(BaseActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Same single injection as the other activity subcomponents.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      ActivityMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Fragment builders hold the seeded fragment in a field named fragment. The seeding and null
   * checks are the same as in the activity builders.
   */
  private final class ScansFragmentSubcomponentBuilder
      extends ScansFragmentModule.ScansFragmentSubcomponent.ScansFragmentSubcomponentBuilder {
    private ScansFragment fragment;

    @Override
    public ScansFragmentModule.ScansFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ScansFragment.class.getCanonicalName() + " must be set");
      }
      return new ScansFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ScansFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class ScansFragmentSubcomponent
      implements ScansFragmentModule.ScansFragmentSubcomponent {
    private ScansFragmentSubcomponent(ScansFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ScansFragment fragment) {
      injectScansFragment(fragment);
    }

    /**
     * Fragments use FragmentMembersInjector instead of the activity helper, but they receive the
     * same cached factory.
     */
    private ScansFragment injectScansFragment(ScansFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Serves fragments registered under the exact BaseFragment key, parallel to the BaseActivity
   * builder.
   */
  private final class BaseFragmentSubcomponentBuilder
      extends BaseFragmentModule.BaseFragmentSubcomponent.BaseFragmentSubcomponentBuilder {
    private BaseFragment fragment;

    @Override
    public BaseFragmentModule.BaseFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(BaseFragment.class.getCanonicalName() + " must be set");
      }
      return new BaseFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(BaseFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class BaseFragmentSubcomponent
      implements BaseFragmentModule.BaseFragmentSubcomponent {
    private BaseFragmentSubcomponent(BaseFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Base fragments are injected through the fragment helper with the shared factory.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ProductFragment, one of the three fragments keyed near ProductSelectionActivity's
   * screens.
   */
  private final class ProductFragmentSubcomponentBuilder
      extends ProductFragmentModule.ProductFragmentSubcomponent.ProductFragmentSubcomponentBuilder {
    private ProductFragment fragment;

    @Override
    public ProductFragmentModule.ProductFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ProductFragment.class.getCanonicalName() + " must be set");
      }
      return new ProductFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(ProductFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class ProductFragmentSubcomponent
      implements ProductFragmentModule.ProductFragmentSubcomponent {
    private ProductFragmentSubcomponent(ProductFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ProductFragment fragment) {
      injectProductFragment(fragment);
    }

    /**
     * The product fragment receives the component-wide factory, the same object its activity got.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for BarcodeFragment. An unseeded build() throws with that class's canonical name.
   */
  private final class BarcodeFragmentSubcomponentBuilder
      extends BarcodeFragmentModule.BarcodeFragmentSubcomponent.BarcodeFragmentSubcomponentBuilder {
    private BarcodeFragment fragment;

    @Override
    public BarcodeFragmentModule.BarcodeFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(BarcodeFragment.class.getCanonicalName() + " must be set");
      }
      return new BarcodeFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(BarcodeFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class BarcodeFragmentSubcomponent
      implements BarcodeFragmentModule.BarcodeFragmentSubcomponent {
    private BarcodeFragmentSubcomponent(BarcodeFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(BarcodeFragment fragment) {
      injectBarcodeFragment(fragment);
    }

    /**
     * Barcode fragments are injected through FragmentMembersInjector like the other fragments.
     */
    private BarcodeFragment injectBarcodeFragment(BarcodeFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoginFragment. Its activity counterpart has a separate builder in the activity
   * map.
   */
  private final class LoginFragmentSubcomponentBuilder
      extends LoginFragmentModule.LoginFragmentSubcomponent.LoginFragmentSubcomponentBuilder {
    private LoginFragment fragment;

    @Override
    public LoginFragmentModule.LoginFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(LoginFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoginFragmentSubcomponent
      implements LoginFragmentModule.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponent(LoginFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * The login fragment and the login activity both end up holding the one cached
     * ViewModelFactory.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SalesPointsFragment, stored under its own class key in the fragment map.
   */
  private final class SalesPointsFragmentSubcomponentBuilder
      extends SalesPointsFragmentModule.SalesPointsFragmentSubcomponent.SalesPointsFragmentSubcomponentBuilder {
    private SalesPointsFragment fragment;

    @Override
    public SalesPointsFragmentModule.SalesPointsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SalesPointsFragment.class.getCanonicalName() + " must be set");
      }
      return new SalesPointsFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(SalesPointsFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class SalesPointsFragmentSubcomponent
      implements SalesPointsFragmentModule.SalesPointsFragmentSubcomponent {
    private SalesPointsFragmentSubcomponent(SalesPointsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(SalesPointsFragment fragment) {
      injectSalesPointsFragment(fragment);
    }

    /**
     * Sets the shared factory on the sales points fragment.
     */
    private SalesPointsFragment injectSalesPointsFragment(SalesPointsFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
          instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PurchaseOrderListFragment. The seeded fragment is checked in build() and otherwise
   * unused.
   */
  private final class PurchaseOrderListFragmentSubcomponentBuilder  extends PurchaseOrderListFragmentModule.PurchaseOrderListFragmentSubcomponent.PurchaseOrderListFragmentSubcomponentBuilder {
    private PurchaseOrderListFragment fragment;

    @Override
    public PurchaseOrderListFragmentModule.PurchaseOrderListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PurchaseOrderListFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseOrderListFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(PurchaseOrderListFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class PurchaseOrderListFragmentSubcomponent
          implements PurchaseOrderListFragmentModule.PurchaseOrderListFragmentSubcomponent {
    private PurchaseOrderListFragmentSubcomponent(PurchaseOrderListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PurchaseOrderListFragment fragment) {
      injectPurchaseOrderListFragment(fragment);
    }

    /**
     * The list fragment is injected with the component-wide factory.
     */
    private PurchaseOrderListFragment injectPurchaseOrderListFragment(PurchaseOrderListFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PurchaseDetailFragment. The header and items fragments have their own builders.
   */
  private final class PurchaseDetailFragmentSubcomponentBuilder  extends PurchaseDetailFragmentModule.PurchaseDetailFragmentSubcomponent.PurchaseDetailFragmentSubcomponentBuilder {
    private PurchaseDetailFragment fragment;

    @Override
    public PurchaseDetailFragmentModule.PurchaseDetailFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PurchaseDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseDetailFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(PurchaseDetailFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class PurchaseDetailFragmentSubcomponent
          implements PurchaseDetailFragmentModule.PurchaseDetailFragmentSubcomponent {
    private PurchaseDetailFragmentSubcomponent(PurchaseDetailFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PurchaseDetailFragment fragment) {
      injectPurchaseDetailFragment(fragment);
    }

    /**
     * The detail fragment gets the same factory as its header and items fragments.
     */
    private PurchaseDetailFragment injectPurchaseDetailFragment(PurchaseDetailFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PurchaseDetailHeaderFragment. seedInstance must precede build().
   */
  private final class PurchaseDetailHeaderFragmentSubcomponentBuilder extends PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent.PurchaseDetailHeaderFragmentSubcomponentBuilder {
    private PurchaseDetailHeaderFragment fragment;

    @Override
    public PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PurchaseDetailHeaderFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseDetailHeaderFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(PurchaseDetailHeaderFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class PurchaseDetailHeaderFragmentSubcomponent
          implements PurchaseDetailHeaderFragmentModule.PurchaseDetailHeaderFragmentSubcomponent {
    private PurchaseDetailHeaderFragmentSubcomponent(PurchaseDetailHeaderFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PurchaseDetailHeaderFragment fragment) {
      injectPurchaseDetailHeaderFragment(fragment);
    }

    /**
     * Sets the shared factory on the header fragment through the fragment helper.
     */
    private PurchaseDetailHeaderFragment injectPurchaseDetailHeaderFragment(PurchaseDetailHeaderFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PurchaseDetailItemsFragment, with the same null checks as every other builder.
   */
  private final class PurchaseDetailItemsFragmentSubcomponentBuilder  extends PurchaseDetailItemsFragmentModule.PurchaseDetailItemsFragmentSubcomponent.PurchaseDetailItemsFragmentSubcomponentBuilder {
    private PurchaseDetailItemsFragment fragment;

    @Override
    public PurchaseDetailItemsFragmentModule.PurchaseDetailItemsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(PurchaseDetailItemsFragment.class.getCanonicalName() + " must be set");
      }
      return new PurchaseDetailItemsFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(PurchaseDetailItemsFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class PurchaseDetailItemsFragmentSubcomponent
          implements PurchaseDetailItemsFragmentModule.PurchaseDetailItemsFragmentSubcomponent {
    private PurchaseDetailItemsFragmentSubcomponent(PurchaseDetailItemsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PurchaseDetailItemsFragment fragment) {
      injectPurchaseDetailItemsFragment(fragment);
    }

    /**
     * The items fragment is injected like the other purchase detail fragments.
     */
    private PurchaseDetailItemsFragment injectPurchaseDetailItemsFragment(PurchaseDetailItemsFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Dialog builders keep the seeded instance in a field named dialog but apply the same seeding
   * and null checks.
   */
  private final class NumberingSelectionDialogSubcomponentBuilder extends NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent.NumberingSelectionDialogSubcomponentBuilder {
    private NumberingSelectionDialog dialog;

    @Override
    public NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(NumberingSelectionDialog.class.getCanonicalName() + " must be set");
      }
      return new NumberingSelectionDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(NumberingSelectionDialog instance) {
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  private final class NumberingSelectionDialogSubcomponent
          implements NumberingSelectionDialogModule.NumberingSelectionDialogSubcomponent {
    private NumberingSelectionDialogSubcomponent(NumberingSelectionDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(NumberingSelectionDialog dialog) {
      injectNumberingSelectionDialog(dialog);
    }

    /**
     * Dialogs use DialogMembersInjector, a third helper, but the value set is still the shared
     * factory.
     */
    private NumberingSelectionDialog injectNumberingSelectionDialog(NumberingSelectionDialog instance) {
      DialogMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SupplierSelectionDialog, keyed in the fragment map next to the numbering dialog.
   */
  private final class SupplierSelectionDialogSubcomponentBuilder extends SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent.SupplierSelectionDialogSubcomponentBuilder {
    private SupplierSelectionDialog dialog;

    @Override
    public SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(SupplierSelectionDialog.class.getCanonicalName() + " must be set");
      }
      return new SupplierSelectionDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(SupplierSelectionDialog instance) {
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  private final class SupplierSelectionDialogSubcomponent
          implements SupplierSelectionDialogModule.SupplierSelectionDialogSubcomponent {
    private SupplierSelectionDialogSubcomponent(SupplierSelectionDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(SupplierSelectionDialog dialog) {
      injectSupplierSelectionDialog(dialog);
    }

    /**
     * The supplier dialog receives the component-wide factory through the dialog helper.
     */
    private SupplierSelectionDialog injectSupplierSelectionDialog(SupplierSelectionDialog instance) {
      DialogMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoadListFragment. An unseeded build() throws before a subcomponent is created.
   */
  private final class LoadListFragmentSubcomponentBuilder  extends LoadListFragmentModule.LoadListFragmentSubcomponent.LoadListFragmentSubcomponentBuilder {
    private LoadListFragment fragment;

    @Override
    public LoadListFragmentModule.LoadListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LoadListFragment.class.getCanonicalName() + " must be set");
      }
      return new LoadListFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(LoadListFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoadListFragmentSubcomponent
          implements LoadListFragmentModule.LoadListFragmentSubcomponent {
    private LoadListFragmentSubcomponent(LoadListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoadListFragment fragment) {
      injectLoadListFragment(fragment);
    }

    /**
     * Load list fragments get the shared factory.
     */
    private LoadListFragment injectLoadListFragment(LoadListFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LoadFragment, served by loadFragmentSubcomponentBuilderProvider.
   */
  private final class LoadFragmentSubcomponentBuilder  extends LoadFragmentModule.LoadFragmentSubcomponent.LoadFragmentSubcomponentBuilder {
    private LoadFragment fragment;

    @Override
    public LoadFragmentModule.LoadFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LoadFragment.class.getCanonicalName() + " must be set");
      }
      return new LoadFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(LoadFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoadFragmentSubcomponent
          implements LoadFragmentModule.LoadFragmentSubcomponent {
    private LoadFragmentSubcomponent(LoadFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LoadFragment fragment) {
      injectLoadFragment(fragment);
    }

    /**
     * Sets the shared factory on the load fragment.
     */
    private LoadFragment injectLoadFragment(LoadFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the load-package MovementTypeSelectionDialog. It is written fully qualified
   * throughout because the simple name is taken by the imported unload dialog.
   */
  private final class LoadMovementTypeSelectionDialogSubcomponentBuilder extends LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent.LoadMovementTypeSelectionDialogSubcomponentBuilder {
    /**
     * Holds the load-side dialog. A seedInstance call with the unload-side class would not compile
     * here.
     */
    private com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog dialog;

    @Override
    public LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog.class
            .getCanonicalName() + " must be set");
      }
      return new LoadMovementTypeSelectionDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog instance) {
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoadMovementTypeSelectionDialogSubcomponent
          implements LoadMovementTypeSelectionDialogModule.LoadMovementTypeSelectionDialogSubcomponent {
    private LoadMovementTypeSelectionDialogSubcomponent(LoadMovementTypeSelectionDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog dialog) {
      injectMovementTypeSelectionDialog(dialog);
    }

    /**
     * This private helper's name matches the one in the unload dialog subcomponent. They do not
     * clash because each belongs to its own inner class.
     */
    private com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog injectMovementTypeSelectionDialog(
        com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog instance) {
      DialogMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for UnloadListFragment, mirroring the load list builder.
   */
  private final class UnloadListFragmentSubcomponentBuilder  extends UnloadListFragmentModule.UnloadListFragmentSubcomponent.UnloadListFragmentSubcomponentBuilder {
    private UnloadListFragment fragment;

    @Override
    public UnloadListFragmentModule.UnloadListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(UnloadListFragment.class.getCanonicalName() + " must be set");
      }
      return new UnloadListFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(UnloadListFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class UnloadListFragmentSubcomponent
          implements UnloadListFragmentModule.UnloadListFragmentSubcomponent {
    private UnloadListFragmentSubcomponent(UnloadListFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(UnloadListFragment fragment) {
      injectUnloadListFragment(fragment);
    }

    /**
     * Unload list fragments get the shared factory.
     */
    private UnloadListFragment injectUnloadListFragment(UnloadListFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for UnloadFragment. seedInstance must precede build().
   */
  private final class UnloadFragmentSubcomponentBuilder  extends UnloadFragmentModule.UnloadFragmentSubcomponent.UnloadFragmentSubcomponentBuilder {
    private UnloadFragment fragment;

    @Override
    public UnloadFragmentModule.UnloadFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(UnloadFragment.class.getCanonicalName() + " must be set");
      }
      return new UnloadFragmentSubcomponent(this);
    }

    @Override
    public void seedInstance(UnloadFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  private final class UnloadFragmentSubcomponent
          implements UnloadFragmentModule.UnloadFragmentSubcomponent {
    private UnloadFragmentSubcomponent(UnloadFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(UnloadFragment fragment) {
      injectUnloadFragment(fragment);
    }

    /**
     * Sets the shared factory on the unload fragment.
     */
    private UnloadFragment injectUnloadFragment(UnloadFragment instance) {
      FragmentMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds the subcomponent for the imported, unload-package MovementTypeSelectionDialog. It is
   * returned by movementTypeSelectionDialogSubcomponentBuilderProvider.
   */
  private final class MovementTypeSelectionDialogSubcomponentBuilder extends UnloadMovementTypeSelectionDialogModule.UnloadMovementTypeSelectionDialogSubcomponent.UnloadMovementTypeSelectionDialogSubcomponentBuilder {
    /**
     * The simple type name here resolves to the ui.unload.batch class through the imports.
     */
    private MovementTypeSelectionDialog dialog;

    @Override
    public UnloadMovementTypeSelectionDialogModule.UnloadMovementTypeSelectionDialogSubcomponent build() {
      if (dialog == null) {
        throw new IllegalStateException(MovementTypeSelectionDialog.class.getCanonicalName() + " must be set");
      }
      return new MovementTypeSelectionDialogSubcomponent(this);
    }

    @Override
    public void seedInstance(MovementTypeSelectionDialog instance) {
      this.dialog = Preconditions.checkNotNull(instance);
    }
  }

  private final class MovementTypeSelectionDialogSubcomponent
          implements UnloadMovementTypeSelectionDialogModule.UnloadMovementTypeSelectionDialogSubcomponent {
    private MovementTypeSelectionDialogSubcomponent(MovementTypeSelectionDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(MovementTypeSelectionDialog dialog) {
      injectMovementTypeSelectionDialog(dialog);
    }

    /**
     * The unload dialog is injected through DialogMembersInjector, like the load dialog.
     */
    private MovementTypeSelectionDialog injectMovementTypeSelectionDialog(MovementTypeSelectionDialog instance) {
      DialogMembersInjector.injectViewModelFactory(
              instance, WarehouseAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The AppModule is the only required input. build() throws IllegalStateException if
   * appModule was never called.
   */
  public static final class AppComponentBuilder {
    /**
     * Null until appModule(...) is called. build() reads it, and initialize() later passes it to
     * ContextFactory.
     */
    private AppModule appModule;

    /**
     * Private, so builders come only from WarehouseAppComponent.builder().
     */
    private AppComponentBuilder() {}

    /**
     * Each call returns a new component with its own caches, so calling build() twice gives two
     * separate graphs.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new WarehouseAppComponent(this);
    }

    /**
     * Returns this builder so it can be chained into build().
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      // A null module throws NullPointerException here, before build() would report it as missing.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
