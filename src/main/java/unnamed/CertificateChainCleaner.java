/*
 * Rebuilds a server's certificate chain into an ordered path that starts at the first presented
 * certificate, asking the processor at each step for a trusted certificate matching the current
 * tail of the path. When the processor has none, the remaining presented certificates are searched
 * for one whose subject matches the tail's issuer and whose public key verifies its signature. The
 * path is returned at a self-signed trusted certificate, or when no signer is found after a
 * trusted certificate was already added. Otherwise, or after nine steps, an
 * SSLPeerUnverifiedException is thrown.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends ChainCleaner {
   public final CertificateProcessor processor;

   public CertificateChainCleaner(CertificateProcessor processor) {
      super();
      this.processor = processor;
   }

   @Override
   public final List clean(String hostname, List chain) {
      try {
         // Copies the chain into a queue so used signers can be removed; an empty chain makes
         // removeFirst throw, and that exception leaves through rethrow unchanged.
         ArrayDeque queue = new ArrayDeque((Collection) chain);
         List result = new ArrayList();
         Object first = queue.removeFirst();
         result.add(first);
         boolean signedByKnownRoot = false;

         nextLink:
         for (int index = 0; index < 9; ++index) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            // Null means the processor has no trusted certificate for the tail, so a signer is
            // sought among the certificates still in the queue.
            X509Certificate trustedCert = this.processor.process(toVerify);
            if (trustedCert == null) {
               Iterator iterator = queue.iterator();

               while (iterator.hasNext()) {
                  X509Certificate signingCert = (X509Certificate) iterator.next();
                  if (!ClampUtils.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())) {
                     continue;
                  }

                  try {
                     toVerify.verify(signingCert.getPublicKey());
                  } catch (GeneralSecurityException e) {
                     continue;
                  }

                  // Removing the signer from the queue keeps it from being matched again for a
                  // later link.
                  iterator.remove();
                  result.add(signingCert);
                  continue nextLink;
               }

               // A dead end is accepted only after some trusted certificate was already added; in
               // that case the path built so far is returned.
               if (!signedByKnownRoot) {
                  throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
               }

               return result;
            }

            // The trusted certificate is left out only when the path is still just the leaf and
            // equals it, so a leaf that is itself trusted is not listed twice.
            if (result.size() > 1 || !toVerify.equals(trustedCert)) {
               result.add(trustedCert);
            }

            // A self-signed trusted certificate ends the chain.
            if (ClampUtils.areEqual(trustedCert.getIssuerDN(), trustedCert.getSubjectDN())) {
               try {
                  trustedCert.verify(trustedCert.getPublicKey());
                  return result;
               } catch (GeneralSecurityException e) {
               }
            }

            // Reached when the trusted certificate is not a self-signed root that verifies; later
            // passes look for what signed it.
            signedByKnownRoot = true;
         }

         throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
      } catch (Throwable thrown) {
         // Lets checked exceptions such as SSLPeerUnverifiedException leave clean without a throws
         // clause.
         throw rethrow(thrown);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      // Two cleaners are equal when their processors are equal, which matches hashCode using only
      // the processor.
      return other instanceof CertificateChainCleaner && ClampUtils.areEqual(((CertificateChainCleaner) other).processor, this.processor);
   }

   @Override
   public final int hashCode() {
      return this.processor.hashCode();
   }

   // Throws checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
