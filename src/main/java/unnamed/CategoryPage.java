/*
 * Gson model that pairs a category with its list of wallpapers.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class CategoryPage {
    @SerializedName("category")
    CategoryInfo category;
    @SerializedName("wallpapers")
    List<Object> wallpapers = new ArrayList<>();

    private CategoryPage() {
    }

    public CategoryPage(int i) {
        this();
    }
}
