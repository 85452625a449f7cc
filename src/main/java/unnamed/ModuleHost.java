package unnamed;

/** The module host LocalWindowManager gives each new window, over the window's launcher context. */
public final class ModuleHost extends ModuleHostBase {
    public ModuleHost(ComponentContext hostContext) {
        super(hostContext);
    }
}
