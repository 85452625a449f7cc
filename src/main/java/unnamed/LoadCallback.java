package unnamed;

/**
 * A role that HoloGridController, TaggedWrapper2, DynamicHolder, MultiTypeHolder and
 * MultiTypeHolder2 list among their supertypes. They share no member and nothing in the program
 * calls through this type, so it declares none. (The multi-kind callbacks built as
 * new LoadCallback(...) and the image loader's decode callback use the name for other things.)
 */
public interface LoadCallback {
}
