/*
 * Model that carries two separate WeakHolder fields, each created with the object.
 */
package unnamed;

public final class DualMapHolder extends BaseModel {
    public final WeakHolder secondMap = new WeakHolder();
    public final WeakHolder firstMap = new WeakHolder();
}
