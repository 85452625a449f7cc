package unnamed;

import com.google.crypto.tink.internal.EllipticCurvesUtil;

import java.security.spec.ECParameterSpec;

/** Elliptic Curve for use in EC cryptography. */
public final class EcCurve {
  public final String curveName;

  public final ECParameterSpec curveSpec;

  /** NIST P-256 curve. */
  public static final EcCurve P256 = new EcCurve("NIST_P256", EllipticCurvesUtil.NIST_P256_PARAMS);

  /** NIST P-384 curve. */
  public static final EcCurve P384 = new EcCurve("NIST_P384", EllipticCurvesUtil.NIST_P384_PARAMS);

  /** NIST P-521 curve. */
  public static final EcCurve P521 = new EcCurve("NIST_P521", EllipticCurvesUtil.NIST_P521_PARAMS);

  public EcCurve(String curveName, ECParameterSpec curveSpec) {
    this.curveName = curveName;
    this.curveSpec = curveSpec;
  }

  @Override
  public final String toString() {
    return this.curveName;
  }
}
