package unnamed;

public abstract class ShellBaseItem extends BaseConfigFragment {
    public ShellBaseItem(ComponentContext componentContext) {
        super(componentContext);
    }
}
