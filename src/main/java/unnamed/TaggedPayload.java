package unnamed;

/** Small class for packaging a name String and a value. */
public final class TaggedPayload {
  public final String name;
  public final OptionAction value;

  public TaggedPayload(String name, OptionAction value) {
    this.name = name;
    this.value = value;
  }
}
