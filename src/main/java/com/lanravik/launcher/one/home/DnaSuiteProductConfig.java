/*
 * Builds the app's one AppConfig in the static initializer from a ProductConfigBuilder. The
 * builder sets the version, billing product ids, ad catalog, entitlement provider, the seven
 * home-mode modules in fixed order, the mode preset, the policy, the launcher activity and the
 * feature guide preview factory. create returns that same object on every call. A null ad catalog
 * or entitlement provider fails class initialization.
 */
package com.lanravik.launcher.one.home;

import com.lanravik.launcher.pro.entitlement.DnaServerEntitlementProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.AppConfig;
import unnamed.ClassicLauncherMode;
import unnamed.ClientBuilder;
import unnamed.Configuration2;
import unnamed.DrawerModeHandler;
import unnamed.FolderModeHandler;
import unnamed.HomeScreenCallbacks;
import unnamed.MetroModeHandler;
import unnamed.MinimalCardStyle;
import unnamed.PreferencesSerializer;
import unnamed.ProductConfigBuilder;
import unnamed.ProviderAdapter;
import unnamed.TaskModeHandler;
import unnamed.WidgetModeHandler;

/**
 * Product configuration of the launcher app.
 */
public final class DnaSuiteProductConfig {

    /** Returns the launcher's AppConfig. */
    public static AppConfig create() {
        // No new config is built here. Every caller shares the one made at class load.
        return productConfig;
    }

    public static final AppConfig productConfig;

    static {
        ProductConfigBuilder b = new ProductConfigBuilder();
        b.versionCode = 1050;
        b.versionName = "3.1.2";
        b.subsProductId = "pro_subs";
        b.inAppProductId = "pro_lifetime";
        Configuration2 adCatalog = Configuration2.defaults;
        // A null here throws while the class initializes, so the class cannot be used.
        Objects.requireNonNull(adCatalog, "adCatalog");
        b.adCatalog = adCatalog;
        b.analyticsEnabled = true;
        DnaServerEntitlementProvider provider = DnaServerEntitlementProvider.INSTANCE;
        Objects.requireNonNull(provider, "entitlementProvider");
        b.entitlementProvider = provider;
        List<HomeScreenCallbacks> plugins = Arrays.asList(new HomeScreenCallbacks[] {
            ClassicLauncherMode.INSTANCE, MinimalCardStyle.INSTANCE, FolderModeHandler.INSTANCE, DrawerModeHandler.INSTANCE,
            MetroModeHandler.INSTANCE, WidgetModeHandler.INSTANCE, TaskModeHandler.INSTANCE, });
        Objects.requireNonNull(plugins, "modePlugins");
        // Arrays.asList gives a fixed-size list. Copying it into an ArrayList lets the module list
        // change size while keeping the mode order.
        b.modules = new ArrayList<HomeScreenCallbacks>(plugins);
        b.modeVariantPreset = PreferencesSerializer.KIND_NINE;
        b.policy = ClientBuilder.defaultValue;
        b.launcherActivityClass = DnaLauncher.class;
        // FeatureGuideDemoView uses this factory to create its preview.
        b.featureGuidePreviewFactory = new ProviderAdapter(19);
        productConfig = new AppConfig(b);
    }
}
