/*
 * Service lookup contract: fetch a MessageBuilder2 by class, or ask whether one exists.
 */
package unnamed;

public abstract interface ServiceRegistry4
{
  public abstract MessageBuilder2 getServiceInstance(Class paramClass);

  public abstract boolean hasService(Class paramClass);
}
