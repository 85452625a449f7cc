/*
 * Named hash algorithm values. Five shared SHA constants are predefined, and toString returns the
 * stored name, so an instance prints as that name.
 */
package unnamed;

public final class HashAlgorithm {
  public static final HashAlgorithm SHA1 = new HashAlgorithm("SHA1");
  public static final HashAlgorithm SHA224 = new HashAlgorithm("SHA224");
  public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");
  public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");
  public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");

  public final String name;

  public HashAlgorithm(String name) {
    this.name = name;
  }

  @Override
  public final String toString() {
    return name;
  }
}
