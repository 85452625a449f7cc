/*
 * An immutable value holding an address list, attributes and an optional policy config. Equality,
 * hashing and text output all use these same three fields.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Resolved address list together with its attributes and load-balancing policy config.
 */
public final class ResolvedAddresses {

  public final List addresses;
  public final Attributes attributes;
  public final Object loadBalancingConfig;

  public ResolvedAddresses(
      List addresses,
      Attributes attributes,
      Object loadBalancingConfig) {
    AppUtils3.checkNotNullMessage(addresses, "addresses");
    // The list is copied and then wrapped, so later changes to the caller's list do not show here
    // and the stored list cannot be modified.
    this.addresses = Collections.unmodifiableList(new ArrayList<>(addresses));
    AppUtils3.checkNotNullMessage(attributes, "attributes");
    this.attributes = attributes;
    // Unlike the other two fields, the config gets no null check and may be null; equals and
    // hashCode both accept a null config.
    this.loadBalancingConfig = loadBalancingConfig;
  }

  @Override
  public final boolean equals(Object obj) {
    // The instanceof test also rejects null, and the class is final, so no subclass can break
    // symmetry.
    if (!(obj instanceof ResolvedAddresses)) {
      return false;
    }
    ResolvedAddresses that = (ResolvedAddresses) obj;
    return java.util.Objects.equals(this.addresses, that.addresses)
        && java.util.Objects.equals(this.attributes, that.attributes)
        && java.util.Objects.equals(this.loadBalancingConfig, that.loadBalancingConfig);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {addresses, attributes, loadBalancingConfig});
  }

  @Override
  public final String toString() {
    MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
    builder.add("addresses", addresses);
    builder.add("attributes", attributes);
    builder.add("loadBalancingPolicyConfig", loadBalancingConfig);
    return builder.toString();
  }
}
