package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {

  // Every instance adds itself here on creation.
  public static final HashSet instances = new HashSet();

  public InstanceRegistry() {
    instances.add(this);
  }
}
