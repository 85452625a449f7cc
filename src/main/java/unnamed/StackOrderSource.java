package unnamed;

/** What hands out a stack's preview order; SizeComparator's ordering of it (mode 13) needs no member. */
public interface StackOrderSource {
}
