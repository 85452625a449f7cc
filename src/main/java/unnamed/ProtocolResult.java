/*
 * A BaseResult that holds four final fields, each set once by the constructor: a request, a
 * number, a data payload and a code. The three overridden getters return the request, the data and
 * the code just as they were stored.
 */
package unnamed;

import java.math.BigInteger;

public final class ProtocolResult extends BaseResult {
   public final ByteString4 data;
   public final BigInteger number;
   public final Pkcs1Parameters request;
   public final Integer code;

   public ProtocolResult(Pkcs1Parameters request, BigInteger number, ByteString4 data, Integer code) {
      this.request = request;
      this.number = number;
      this.data = data;
      this.code = code;
   }

   @Override
   public final ByteString4 getData() {
      return this.data;
   }

   @Override
   public final Integer getCode() {
      return this.code;
   }

   @Override
   public final Pkcs1Parameters getRequest() {
      return this.request;
   }
}
