package unnamed;

public interface ClassRegistry {
    MessageInfo2 getHandler(Class cls);

    boolean hasHandler(Class cls);
}
