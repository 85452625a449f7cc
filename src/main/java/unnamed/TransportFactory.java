/*
 * A named factory that produces a ClientStream for a method descriptor and call config.
 */
package unnamed;

public abstract class TransportFactory {
    public abstract ClientStream create(MethodDescriptor methodInfo, CallConfig callConfig);

    public abstract String getName();
}
