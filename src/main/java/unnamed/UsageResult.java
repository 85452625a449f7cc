package unnamed;

/**
 * One app out of a usage ranking: the package (app key) whose recorded uses placed it in the
 * window's top list.
 */
public final class UsageResult {
    public final String packageName;

    public UsageResult(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsageResult)) {
            return false;
        }
        String otherName = ((UsageResult) other).packageName;
        return this.packageName == null ? otherName == null : this.packageName.equals(otherName);
    }

    @Override
    public int hashCode() {
        return this.packageName == null ? 0 : this.packageName.hashCode();
    }

    @Override
    public String toString() {
        return "UsageResult{" + this.packageName + "}";
    }
}
