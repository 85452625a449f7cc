package unnamed;

/**
 * Hands out the consent client of the ad consent module.
 */
public interface ConsentClientFactory {
    ConsentClient create();
}
