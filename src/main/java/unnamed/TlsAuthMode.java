/*
 * Three TLS authentication modes; ordinals follow the order FAKE, MTLS, CUSTOM_MANAGERS.
 */
package unnamed;

public enum TlsAuthMode {
  FAKE,

  MTLS,

  CUSTOM_MANAGERS;

  private TlsAuthMode() {}
}
