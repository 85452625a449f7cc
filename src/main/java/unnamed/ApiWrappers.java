/*
 * Thin static wrappers around Android calls. They read a window's rounded screen corners, mark a
 * job as expedited, set a render effect on a render node and request package checksums. Each
 * method forwards its arguments to a single platform call and keeps no state of its own.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

/** Helper methods that call APIs added in API 31. */
public abstract class ApiWrappers {

  /**
   * Returns null when the insets report no rounded corner at that position, so callers must
   * null-check; getTopLeftRoundedCorner performs the same lookup.
   */
  public static RoundedCorner getTopLeftCorner(final WindowInsets windowInsets) {
      return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }

  /**
   * Mutates the builder in place; the flag only matters once the caller builds and schedules the
   * job.
   */
  public static void setExpeditedJob(final JobInfo.Builder builder) {
      builder.setExpedited(true);
  }

  /**
   * Passing a null effect clears any effect already set on the node.
   */
  public static void applyRenderEffect(final RenderNode renderNode, final RenderEffect effect) {
      renderNode.setRenderEffect(effect);
  }

  /**
   * Requests checksums for the installed base package only, since includeSplits is false, with the
   * required-types mask fixed at 8. Results arrive asynchronously through the callback, while an
   * unknown package name or a certificate that cannot be encoded throws here instead.
   */
  public static void requestPackageChecksums(final PackageManager packageManager,
                                             final String packageName,
                                             final ArrayList<Certificate> trustedInstallers,
                                             final PackageManager.OnChecksumsReadyListener callback)
                                             throws PackageManager.NameNotFoundException, CertificateEncodingException {
      packageManager.requestChecksums(packageName,
                                      /* includeSplits= */ false,
                                      /* required= */ 8,
                                      trustedInstallers,
                                      callback);
  }

  public static RoundedCorner getTopLeftRoundedCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }

  public static RoundedCorner getTopRightRoundedCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

  public static RoundedCorner getBottomRightRoundedCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
  }

  public static RoundedCorner getBottomLeftRoundedCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
  }

  public static RoundedCorner getTopRightCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

  public static RoundedCorner getBottomLeftCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
  }

  public static RoundedCorner getBottomRightCorner(final WindowInsets windowInsets) {
    return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
  }
}
