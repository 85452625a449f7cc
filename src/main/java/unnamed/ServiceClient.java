package unnamed;

/**
 * The client of a bound service component (ClientProvider hands it to ServiceComponent). No
 * client of this version connects anywhere yet: the type only carries it.
 */
public abstract class ServiceClient {
}
