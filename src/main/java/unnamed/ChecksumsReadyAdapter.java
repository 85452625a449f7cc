/*
 * Forwards the checksum list that PackageManager delivers to dramerex.re.a, together with the
 * Arguments instance given at construction.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumsReadyAdapter implements PackageManager.OnChecksumsReadyListener {
   public final Arguments owner;

   public ChecksumsReadyAdapter(Arguments owner) {
      this.owner = owner;
   }

   @Override
   public final void onChecksumsReady(List checksums) {
      dramerex.re.a(this.owner, checksums);
   }
}
