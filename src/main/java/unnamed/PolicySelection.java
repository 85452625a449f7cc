/*
 * Value object pairing a policy name with its raw config map. Both are required to be non-null at
 * construction, and equals, hashCode and toString all use both fields.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.Map;

public final class PolicySelection {
  public final String policyName;
  public final Map rawConfigValue;

  public PolicySelection(String policyName, Map rawConfigValue) {
    // Each value goes through Checks.checkNotNull with its field name as the label before it is
    // stored.
    Checks.checkNotNull(policyName, "policyName");
    this.policyName = policyName;
    Checks.checkNotNull(rawConfigValue, "rawConfigValue");
    this.rawConfigValue = rawConfigValue;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof PolicySelection) {
      PolicySelection that = (PolicySelection) o;
      // Map equality compares entries, so different map instances with equal contents still match.
      return this.policyName.equals(that.policyName) && this.rawConfigValue.equals(that.rawConfigValue);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Agrees with equals: the same name and an equal map give the same hash.
    return Arrays.hashCode(new Object[] {policyName, rawConfigValue});
  }

  @Override
  public final String toString() {
    MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
    builder.add("policyName", policyName);
    builder.add("rawConfigValue", rawConfigValue);
    return builder.toString();
  }
}
