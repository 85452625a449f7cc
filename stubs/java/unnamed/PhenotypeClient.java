package unnamed;

/** Stand-in for the Phenotype (flag) service's (not served) Play services client. */
public final class PhenotypeClient extends BaseServiceClient {
}
