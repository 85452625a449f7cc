// BackupUtils2's abstract createFromResource/createFromFontFiles, moved out of it: the abstract font-family and font-files API of androidx core's TypefaceCompatBaseImpl (a library copy; core is served with its own). Nothing implements them (BackupUtils2's only subclass is AnimatorFactory, an object-pool factory that has no typeface role) and nothing calls them (`grep -rn "createFromFontFiles\|createFromResource(" src`: only these declarations), so they stay out of the build (left-out.txt).
abstract class BackupUtils2TypefaceImplCopy {
    public abstract Typeface createFromResource(Context context, FontFileFamily family, Resources resources,
                                                int resourceId);

    public abstract Typeface createFromFontFiles(Context context, FontFileEntry[] entries, int style);
}
