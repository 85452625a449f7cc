package unnamed;

public abstract class TinkRegistrations {
  /**
   * Built when the class initialises, before the static block below runs.
   */
  public static final KeyManagerRegistry xChaChaKeyManager =
      new KeyManagerRegistry(
          XChaCha20Poly1305KeyProto.class,
          XChaCha20Poly1305Primitive.class,
          new LogUtil(12));

  public static final KeyTemplateEntry xChaChaKeyTemplate;

  public static final KeySerializerImpl keySerializer;

  public static final PrimitiveWrapperImpl primitiveWrapper;

  static {
    // Called before the template and serializer are created.
    TinkConfig.parser();

    // Keys from this template use the SYMMETRIC output prefix type. The type URL must stay exactly
    // as written to match XChaCha20-Poly1305 keys.
    xChaChaKeyTemplate =
        new KeyTemplateEntry(
            "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
            XChaCha20Poly1305Primitive.class,
            OutputPrefixType2.SYMMETRIC);

    keySerializer = new KeySerializerImpl();
    primitiveWrapper = new PrimitiveWrapperImpl(15);
  }
}
