package unnamed;

import java.util.List;

/**
 * A folder of the app drawer. Readers name its title both title and name, and its contents both
 * items and apps; each pair holds the same value.
 */
public final class AppFolder {
    public final long id;
    public final String title;
    public final List items;

    public AppFolder(long id, String title, List items) {
        this.id = id;
        this.title = title;
        this.items = items;
    }
}
