package unnamed;

import java.util.ArrayList;

/**
 * The pages of a tabbed pager, each with its title.
 */
public final class PageAdapter {
    public final ArrayList pages = new ArrayList();
    public final ArrayList titles = new ArrayList();

    public void add(Object page, CharSequence title) {
        pages.add(page);
        titles.add(title);
    }

    public int getCount() {
        return pages.size();
    }

    public Object getPage(int position) {
        return pages.get(position);
    }

    public CharSequence getTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
