package unnamed;

/** Stand-in for a Phenotype (flag) service request (not served): its encoded bytes. */
public final class PhenotypeRequest {
    public final byte[] bytes;

    public PhenotypeRequest(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return this.bytes;
    }
}
