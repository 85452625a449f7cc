/*
 * Gson-mapped carousel position; orientation stays "vertical" when the JSON omits it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CarouselState {

    @SerializedName("current_index")
    public int currentIndex;

    @SerializedName("orientation")
    public String orientation = "vertical";
}
