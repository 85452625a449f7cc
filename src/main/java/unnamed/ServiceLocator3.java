/*
 * Looks up a service by class, or checks whether one is present.
 */
package unnamed;

public interface ServiceLocator3 {
  ProtoMessageInfo findService(Class serviceClass);

  boolean hasService(Class serviceClass);
}
