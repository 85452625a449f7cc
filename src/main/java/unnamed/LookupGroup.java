package unnamed;

/**
 * Message-info lookup that asks several lookups in turn: a type is served when any of them serves
 * it, and its info comes from the first one that does.
 */
public final class LookupGroup implements ServiceLocator3 {
    public final ServiceLocator3[] lookups;

    public LookupGroup(ServiceLocator3... lookups) {
        this.lookups = lookups;
    }

    @Override
    public final boolean hasService(Class type) {
        for (ServiceLocator3 lookup : this.lookups) {
            if (lookup.hasService(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ProtoMessageInfo findService(Class type) {
        for (ServiceLocator3 lookup : this.lookups) {
            if (lookup.hasService(type)) {
                return lookup.findService(type);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }
}
