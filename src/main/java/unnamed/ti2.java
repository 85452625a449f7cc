package unnamed;

/** The value AppUtils keeps in sSharedValue; nothing in the program sets or reads it, so it holds nothing. */
public final class ti2 {
}
