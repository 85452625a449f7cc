package unnamed;

/** A flag entry that FlagProvider.create hands out; callers fill it in. */
public final class FlagEntry {
}
