package itemsource;

import java.util.List;

/** The entries a slider shows, in order (the letters of the app list). */
public interface ItemSource {
    List getItems();
}
