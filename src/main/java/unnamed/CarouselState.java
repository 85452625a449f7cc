package unnamed;

public class CarouselState {

    @JsonField("current_index")
    public int currentIndex;

    /**
     * Holds "vertical" until a parsed value overwrites it.
     */
    @JsonField("orientation")
    public String orientation = "vertical";
}
