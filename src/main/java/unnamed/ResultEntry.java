/*
 * Holder that returns its EC parameters, owner byte string and integer code through the
 * DatabaseBase getters; the BigInteger is exposed only as the public number field.
 */
package unnamed;

import java.math.BigInteger;

public final class ResultEntry extends DatabaseBase {
    public final Integer code;
    public final ByteString4 owner;
    public final EcParams header;
    public final BigInteger number;

    public ResultEntry(EcParams ecParams, BigInteger bigInteger, ByteString4 byteString4, Integer num) {
        this.header = ecParams;
        this.number = bigInteger;
        this.owner = byteString4;
        this.code = num;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final KeyParameters getHeader() {
        // The EcParams field is returned where KeyParameters is declared.
        return this.header;
    }

    @Override
    public final ByteString4 getDao() {
        return this.owner;
    }
}
