package unnamed;

public abstract class DefaultsHolder2 implements ContextElement {
    public static final AppUtils defaultFactory = new AppUtils(25);
}
