package unnamed;

/** Why a theme package could not be exported or imported. */
public enum ThemeErrorCode {
    EXPORT_FAILED,
    IMPORT_INVALID,
    PACKAGE_TOO_LARGE,
    UNSUPPORTED_VERSION,
    CUSTOM_FONT_UNAVAILABLE,
    UNKNOWN_WALLPAPER
}
