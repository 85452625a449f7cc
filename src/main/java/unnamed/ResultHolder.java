/*
 * Immutable holder for one MetroTileConfigFragment, set once in the constructor.
 */
package unnamed;

public final class ResultHolder {
    public final MetroTileConfigFragment result;

    public ResultHolder(MetroTileConfigFragment result) {
        this.result = result;
    }
}
