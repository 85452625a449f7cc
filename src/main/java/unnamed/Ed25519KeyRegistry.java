/*
 * Holds Tink's Ed25519 serialization objects as static fields, created once when the class loads:
 * a serializer and parser for parameters, the same pair for public keys and for private keys, and
 * a converter between proto output prefix types and Ed25519 parameter variants. toPublicKeyProto
 * turns a Tink public key object into its proto form by copying the raw key bytes.
 */
package unnamed;

import com.google.crypto.tink.internal.EnumTypeProtoConverter;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.signature.Ed25519Parameters;
import com.google.crypto.tink.signature.Ed25519PrivateKey;
import com.google.crypto.tink.signature.Ed25519PublicKey;
import com.google.crypto.tink.signature.internal.Ed25519ProtoSerialization;

public abstract class Ed25519KeyRegistry {
  public static final ParametersSerializer<Ed25519Parameters> signerKeyManager;
  public static final ParametersParser signerKeyTemplate;
  public static final KeySerializer<Ed25519PublicKey> privateKeyManager;
  public static final KeyParser publicKeyTemplate;
  public static final KeySerializer<Ed25519PrivateKey> publicKeyManager;
  public static final KeyParser privateKeyTemplate;
  public static final EnumTypeProtoConverter<OutputPrefixType, Ed25519Parameters.Variant> registry;

  /**
   * Copies the whole byte array, offset 0 through its full length, into a protobuf ByteString, so
   * the proto holds the same bytes the key returned.
   */
  public static com.google.crypto.tink.proto.Ed25519PublicKey toPublicKeyProto(Ed25519PublicKey key) {
    byte[] rawKey = key.getPublicKeyBytes().toByteArray();
    return com.google.crypto.tink.proto.Ed25519PublicKey.newBuilder()
        .setKeyValue(ByteString.copyFrom(rawKey, 0, rawKey.length))
        .build();
  }

  static {
    // Tink's own Ed25519 serialization functions under this class's entries.
    String privateKeyUrl = "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey";
    String publicKeyUrl = "type.googleapis.com/google.crypto.tink.Ed25519PublicKey";
    signerKeyManager = ParametersSerializer.create(Ed25519ProtoSerialization::serializeParameters, Ed25519Parameters.class);
    // Parameters are parsed under the private-key type URL, so a key template naming the
    // private-key type yields Ed25519Parameters.
    signerKeyTemplate = ParametersParser.create(Ed25519ProtoSerialization::parseParameters, privateKeyUrl);
    // privateKeyManager serializes public keys and publicKeyManager below serializes private keys;
    // choose fields by the type they declare.
    privateKeyManager = KeySerializer.create(Ed25519ProtoSerialization::serializePublicKey, Ed25519PublicKey.class);
    publicKeyTemplate = KeyParser.create(Ed25519ProtoSerialization::parsePublicKey, publicKeyUrl);
    publicKeyManager = KeySerializer.create(Ed25519ProtoSerialization::serializePrivateKey, Ed25519PrivateKey.class);
    privateKeyTemplate = KeyParser.create(Ed25519ProtoSerialization::parsePrivateKey, privateKeyUrl);
    // Each proto prefix type maps to exactly one variant, for example RAW to NO_PREFIX; a prefix
    // type not added here has no variant in registry.
    EnumTypeProtoConverter.Builder<OutputPrefixType, Ed25519Parameters.Variant> builder = EnumTypeProtoConverter.builder();
    builder.add(OutputPrefixType.RAW, Ed25519Parameters.Variant.NO_PREFIX);
    builder.add(OutputPrefixType.TINK, Ed25519Parameters.Variant.TINK);
    builder.add(OutputPrefixType.CRUNCHY, Ed25519Parameters.Variant.CRUNCHY);
    builder.add(OutputPrefixType.LEGACY, Ed25519Parameters.Variant.LEGACY);
    registry = builder.build();
  }
}
