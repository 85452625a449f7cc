/*
 * Contract for turning an input object into a result using a dramerex.md1 value.
 */
package unnamed;

public interface AdTransform {
    Object transform(Object input, dramerex.md1 data);
}
