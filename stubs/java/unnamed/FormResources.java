package unnamed;

/**
 * Stand-in for the consent SDK's downloaded form resources (ConsentFormLoader.resources). There is
 * no consent server here, so none are ever fetched and no form is built from them.
 */
public final class FormResources {
}
