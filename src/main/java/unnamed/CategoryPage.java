package unnamed;

import java.util.ArrayList;
import java.util.List;

class CategoryPage {
    @JsonField("category")
    CategoryInfo category;
    @JsonField("wallpapers")
    List<Object> wallpapers = new ArrayList<>();

    private CategoryPage() {
    }

    /**
     * The int argument is not used. Both fields keep their initial values.
     */
    public CategoryPage(int i) {
        this();
    }
}
