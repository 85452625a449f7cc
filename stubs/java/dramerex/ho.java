package dramerex;

/** Stand-in for the ads SDK's build environments. */
public enum ho {
    PRODUCTION,
    DEVELOPMENT
}
