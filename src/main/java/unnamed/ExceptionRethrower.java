package unnamed;

/** Throws a checked exception on unchanged, without declaring it (as compiled Kotlin does). */
public final class ExceptionRethrower {
    public static void rethrow(Throwable thrown) {
        ExceptionRethrower.<RuntimeException>throwAs(thrown);
    }

    private static <T extends Throwable> void throwAs(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
