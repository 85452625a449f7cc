package dramerex;

import unnamed.PhenotypeService;

/**
 * Stand-in for the Phenotype client library's wrapper around its service client (the library is
 * not served): it holds the service it was built with.
 */
public final class ft7 {
    public final PhenotypeService service;

    public ft7(PhenotypeService service) {
        this.service = service;
    }
}
