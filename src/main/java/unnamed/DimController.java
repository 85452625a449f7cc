package unnamed;

/**
 * Dims the home screen; 0 is no dim.
 */
public interface DimController {
    void setDim(float dim);
}
