// LauncherThemeFactory.create(MultiDispatcher), moved out of it (with `DatabaseHelperFactory` from its implements list): a copy of androidx.sqlite's FrameworkSQLiteOpenHelperFactory.create (context, name, callback and flags read from a configuration; reads MultiDispatcher.checkedIds/selectedIds/owner/singleSelection/useAlternativeNames and DefaultDatabaseHelper, which this version lacks); nothing calls it through DatabaseHelperFactory or otherwise, so it stays out of the build (left-out.txt).
final class LauncherThemeFactoryOpenHelperFactoryCopy {
    @Override
    public DatabaseHelper create(MultiDispatcher target) {
        return new DefaultDatabaseHelper((Context) target.checkedIds, (String) target.selectedIds, (ChildBalancer) target.owner, target.singleSelection, target.useAlternativeNames);
    }
}
