/*
 * Holds twelve final fields describing an Android client: SDK level, device identity strings,
 * locale, country, carrier and application build. Equality, hashing and the string form each walk
 * the same fields in declaration order, so two instances built from the same twelve values are
 * equal and hash alike.
 */
package unnamed;

public final class AndroidClientInfo extends AbstractClientInfo {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String carrier;
    public final String applicationBuild;

    public AndroidClientInfo(
            Integer sdkVersion,
            String model,
            String hardware,
            String device,
            String product,
            String osBuild,
            String manufacturer,
            String fingerprint,
            String locale,
            String country,
            String carrier,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.carrier = carrier;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof AndroidClientInfo) {
            AbstractClientInfo that = (AbstractClientInfo) o;
            // Compares every field with equals, in declaration order, and stops at the first
            // mismatch; each field of this instance must be non-null for the comparison to run.
            return this.sdkVersion.equals(((AndroidClientInfo) that).sdkVersion)
                    && this.model.equals(((AndroidClientInfo) that).model)
                    && this.hardware.equals(((AndroidClientInfo) that).hardware)
                    && this.device.equals(((AndroidClientInfo) that).device)
                    && this.product.equals(((AndroidClientInfo) that).product)
                    && this.osBuild.equals(((AndroidClientInfo) that).osBuild)
                    && this.manufacturer.equals(((AndroidClientInfo) that).manufacturer)
                    && this.fingerprint.equals(((AndroidClientInfo) that).fingerprint)
                    && this.locale.equals(((AndroidClientInfo) that).locale)
                    && this.country.equals(((AndroidClientInfo) that).country)
                    && this.carrier.equals(((AndroidClientInfo) that).carrier)
                    && this.applicationBuild.equals(((AndroidClientInfo) that).applicationBuild);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies by 1000003 and then XORs in
        // that field's hash, letting int overflow wrap; with sdkVersion 30, the first step gives
        // 1000003 ^ 30 = 1000029.
        int h = 1;
        h *= 1000003;
        h ^= sdkVersion.hashCode();
        h *= 1000003;
        h ^= model.hashCode();
        h *= 1000003;
        h ^= hardware.hashCode();
        h *= 1000003;
        h ^= device.hashCode();
        h *= 1000003;
        h ^= product.hashCode();
        h *= 1000003;
        h ^= osBuild.hashCode();
        h *= 1000003;
        h ^= manufacturer.hashCode();
        h *= 1000003;
        h ^= fingerprint.hashCode();
        h *= 1000003;
        h ^= this.locale.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= carrier.hashCode();
        h *= 1000003;
        h ^= applicationBuild.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Concatenates the fields into one string; string concatenation prints any null field as
        // "null" rather than failing.
        return "AndroidClientInfo{"
                + "sdkVersion=" + sdkVersion
                + ", model=" + model
                + ", hardware=" + hardware
                + ", device=" + device
                + ", product=" + product
                + ", osBuild=" + osBuild
                + ", manufacturer=" + manufacturer
                + ", fingerprint=" + fingerprint
                + ", locale=" + locale
                + ", country=" + country
                + "" + carrier
                + ", applicationBuild=" + applicationBuild
                + "}";
    }
}
