package unnamed;

import java.security.spec.ECParameterSpec;

/** Elliptic Curve for use in EC cryptography. */
public final class EcCurve {
  public final String curveName;

  public final ECParameterSpec curveSpec;

  /** NIST P-256 curve. */
  public static final EcCurve P256 = new EcCurve("NIST_P256", wv1.a);

  /** NIST P-384 curve. */
  public static final EcCurve P384 = new EcCurve("NIST_P384", wv1.b);

  /** NIST P-521 curve. */
  public static final EcCurve P521 = new EcCurve("NIST_P521", wv1.c);

  public EcCurve(String curveName, ECParameterSpec curveSpec) {
    this.curveName = curveName;
    this.curveSpec = curveSpec;
  }

  @Override
  public final String toString() {
    return this.curveName;
  }
}
