// The kind-10 constructor of SharedStateHolder (ThemeSource), moved out of it: another version's settings-client holder with a DefaultPolicy.INSTANCE, a class this version lacks; no method of SharedStateHolder reads kind 10 (`grep -n "case 10" src/main/java/unnamed/SharedStateHolder.java`: none) and nothing builds it (`grep -rn "new SharedStateHolder(" src`: AppDrawerPanel, AssetUtils, SkinManager, AppLabelRepository, AppMenuView, ComponentSupplier, DropHandler x4, BackupRestoreUtils, Renderer, and UpdateTaskRunner (left out); none passes a ThemeSource), so it stays out of the build (left-out.txt).
final class SharedStateHolderKind10 {
    public SharedStateHolder(ThemeSource settingsClient) {
        this.kind = 10;
        // getClass() fails fast with NullPointerException on a null client.
        settingsClient.getClass();
        this.primary = settingsClient;
        this.senary = DefaultPolicy.INSTANCE;
    }

}
