package unnamed;

/**
 * Static fields are assigned in textual order, so key type registration runs before the key
 * template entry below is built.
 */
public abstract class AesGcmSivConstants {

  public static final KeyManagerRegistry keyManagerRegistration;

  public static final PrimitiveWrapperImpl aesGcmKeyTemplateCache;

  public static final KeySerializerImpl keyCache;

  public static final KeyTemplateEntry aesGcmSivKeyType;

  static {
    keyManagerRegistration =
        new KeyManagerRegistry(
            XChaCha20Poly1305Primitive.class, FlayingPlaneView.class, new PrimitiveCreator(24));

    aesGcmKeyTemplateCache = new PrimitiveWrapperImpl(4);

    keyCache = new KeySerializerImpl();

    KeyTypeSetup.ensureRegistered();

    aesGcmSivKeyType =
        new KeyTemplateEntry(
            "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
            FlayingPlaneView.class,
            OutputPrefixType2.SYMMETRIC);
  }
}
