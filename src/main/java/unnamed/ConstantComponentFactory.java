package unnamed;

/**
 * The factory of a component that supplies one fixed value (ComponentDefinition.create, the
 * library-version components): every create hands back that value.
 */
public final class ConstantComponentFactory implements ComponentFactory {
    public final Object value;

    public ConstantComponentFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ContainerHolder container) {
        return value;
    }
}
