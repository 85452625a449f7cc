/*
 * Creates a ColorQuantizer for a name, encoding and transformer. Every instance shares the one
 * TransportContext and DeliveryRuntime held here, and only encodings in the fixed allowed set are
 * accepted.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements TransportProvider {
   public final Set allowedEncodings;
   public final TransportContext charsetContext;
   public final DeliveryRuntime encoderConfig;

   public EncoderFactory(Set allowedEncodings, TransportContext charsetContext, DeliveryRuntime encoderConfig) {
      this.allowedEncodings = allowedEncodings;
      this.charsetContext = charsetContext;
      this.encoderConfig = encoderConfig;
   }

   public final ColorQuantizer create(String name, Encoding encoding, PayloadTransformer transformer) {
      // An encoding outside the set is reported through AppLog.fail together with the supported
      // set, and null is returned if fail returns.
      if (this.allowedEncodings.contains(encoding)) {
         return new ColorQuantizer(this.charsetContext, name, encoding, transformer, this.encoderConfig, 23, false);
      }
      else {
         AppLog.fail("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.allowedEncodings});
         return null;
      }
   }
}
