/*
 * Immutable key pairing a component with a primary flag; equals and hashCode both use the two
 * fields, so keys with an equal component but different flags stay distinct.
 */
package unnamed;

public final class ComponentKey2
{

    public ComponentKey2(com.google.firebase.components.a component, boolean primary)
    {
        this.component = component;
        this.primary = primary;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o instanceof ComponentKey2)
        {
            ComponentKey2 componentkey = (ComponentKey2)o;
            return componentkey.component.equals(component) && componentkey.primary == primary;
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Mixes the component hash with a fixed constant, multiplies by 1000003, then XORs the
        // flag's Boolean hash, so equal keys always hash alike.
        return (component.hashCode() ^ 0xf4243) * 1000003 ^ Boolean.valueOf(primary).hashCode();
    }

    public final com.google.firebase.components.a component;
    public final boolean primary;
}
