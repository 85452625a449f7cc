package unnamed;

/**
 * The scroll-listener role that MultiCallback lists as ScrollListener (a first-commit RecyclerView scroll listener class of that name). Nothing calls a member through it.
 */
public interface ScrollListener2 {
}
