/*
 * Builds one shared AppLibraryAdapter2 at class initialisation from a name string, a
 * WallpaperUtils created with 4, and a LauncherHelper.
 */
package unnamed;

/**
 * Holds the Phenotype API descriptor.
 */
public abstract class PhenotypeApis {
    public static final AppLibraryAdapter2 phenotypeApi = createPhenotypeApi();

    private static AppLibraryAdapter2 createPhenotypeApi() {
        LauncherHelper factory = new LauncherHelper();
        WallpaperUtils builder = new WallpaperUtils(4);
        return new AppLibraryAdapter2("Phenotype.API", builder, factory);
    }
}
