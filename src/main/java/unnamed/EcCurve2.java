package unnamed;

/** Elliptic curves. */
public enum EcCurve2 {
  NIST_P256,
  NIST_P384,
  NIST_P521,
}
