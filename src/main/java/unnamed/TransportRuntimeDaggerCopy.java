// TransportRuntime.initialize, moved out of it: the datatransport runtime's component set-up (a Dagger builder over the context, createComponent), Dagger-generated code of a library that is not served; its builder step was moved out already (CliResourcesDaggerCopy: CliResources.e(), which this names createComponent), and `grep -rn "TransportRuntime.initialize" src` finds no caller, so it stays out of the build (left-out.txt).
package unnamed;

final class TransportRuntimeDaggerCopy {
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    CliResources builder = new CliResources();
                    Objects.requireNonNull(context);
                    builder.context = context;
                    instance = builder.createComponent();
                }
            }
        }
    }
}
