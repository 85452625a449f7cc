package unnamed;

public abstract class Ed25519KeyRegistry {
  public static final xf4 signerKeyManager;
  public static final vf4 signerKeyTemplate;
  public static final bb3 privateKeyManager;
  public static final za3 publicKeyTemplate;
  public static final bb3 publicKeyManager;
  public static final za3 privateKeyTemplate;
  public static final ng0 registry;

  public static KeyValueProto toPublicKeyProto(ht1 key) {
    AppConfig2 builder = KeyValueProto.C();
    byte[] rawKey = key.g.b();
    h70 bsRawKey = ByteSequence.d(rawKey, 0, rawKey.length);

    builder.e();
    KeyValueProto.y((KeyValueProto) builder.b, bsRawKey);

    return (KeyValueProto) builder.b();
  }

  static {
    o70 privateKeyUrl = uz5.c("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
    o70 publicKeyUrl = uz5.c("type.googleapis.com/google.crypto.tink.Ed25519PublicKey");
    signerKeyManager = new xf4(zs1.class, new dt1(1));
    signerKeyTemplate = new vf4(privateKeyUrl, new dt1(2));
    privateKeyManager = new bb3(ht1.class, new dt1(3));
    publicKeyTemplate = new za3(publicKeyUrl, new dt1(4));
    publicKeyManager = new bb3(bt1.class, new dt1(5));
    privateKeyTemplate = new za3(privateKeyUrl, new dt1(6));
    ly1 builder = ng0.g();
    builder.a(yd4.RAW, ys1.e);
    builder.a(yd4.TINK, ys1.b);
    builder.a(yd4.CRUNCHY, ys1.c);
    builder.a(yd4.LEGACY, ys1.d);
    registry = builder.b();
  }
}
