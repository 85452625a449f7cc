package paged;

/**
 * A scroll container that pages: its pager moves it from one page to another with an animated
 * scroll of dx, dy from the given start over duration ms.
 */
public interface PagedScrollable {
    void startAnimatedScroll(int startX, int startY, int dx, int dy, int duration);
}
