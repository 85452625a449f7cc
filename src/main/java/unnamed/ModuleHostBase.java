package unnamed;

/** What a window's module is built against: the component context it hands its creator. */
public class ModuleHostBase {
    public final ComponentContext componentContext;

    public ModuleHostBase(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }
}
