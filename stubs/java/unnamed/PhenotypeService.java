package unnamed;

/**
 * Stand-in for the Play services phenotype (flag) client whose storage-info and flag-update
 * callbacks PhenotypeCallbackStub decodes. The phenotype service cannot be had here, so nothing
 * builds one and no callback of it is registered.
 */
public final class PhenotypeService {
}
