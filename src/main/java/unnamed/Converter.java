/*
 * Contract that turns an object into a DataFetcher2 and exposes an associated Class.
 */
package unnamed;

public interface Converter {
    DataFetcher2 convert(Object object);

    Class getType();
}
