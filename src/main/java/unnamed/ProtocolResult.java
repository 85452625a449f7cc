package unnamed;

import java.math.BigInteger;

/**
 * All fields are final and set only in the constructor. The getters return them unchanged, and
 * code may be null.
 */
public final class ProtocolResult extends BaseResult {
   public final ByteSequence data;
   public final BigInteger number;
   public final ResultRequest request;
   public final Integer code;

   public ProtocolResult(ResultRequest request, BigInteger number, ByteSequence data, Integer code) {
      this.request = request;
      this.number = number;
      this.data = data;
      this.code = code;
   }

   @Override
   public final ByteSequence getData() {
      return this.data;
   }

   @Override
   public final Integer getCode() {
      return this.code;
   }

   @Override
   public final BaseRequest getRequest() {
      return this.request;
   }
}
