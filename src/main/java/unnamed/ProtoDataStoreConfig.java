/*
 * Immutable value that ties a data-store Uri to its schema message, handler and migration list.
 * equals compares only those four fields. hashCode and toString also mix in ClientBuilder.INSTANCE
 * and two fixed flags, true and false. These extras are the same for every instance, so equal
 * objects still get equal hashes.
 */
package unnamed;

import android.net.Uri;

public final class ProtoDataStoreConfig {
    public final MigrationList migrations;
    public final DataHandler handler;
    public final Uri uri;
    public final ProtoMessage schema;

    public ProtoDataStoreConfig(Uri uri, ProtoMessage schema, DataHandler handler, MigrationList migrations) {
        this.uri = uri;
        this.schema = schema;
        this.handler = handler;
        this.migrations = migrations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProtoDataStoreConfig) {
            ProtoDataStoreConfig protoDataStoreConfig = (ProtoDataStoreConfig) obj;
            if (this.uri.equals(protoDataStoreConfig.uri) && this.schema.equals(protoDataStoreConfig.schema) && this.handler.equals(protoDataStoreConfig.handler) && this.migrations.equals(protoDataStoreConfig.migrations)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each term is XORed in and the running value is multiplied by 1000003, so field order
        // affects the result. 1231 and 1237 are the values Boolean.hashCode gives for true and
        // false.
        return ((((((((((((this.uri.hashCode() ^ 1000003) * 1000003) ^ this.schema.hashCode()) * 1000003) ^ this.handler.hashCode()) * 1000003) ^ this.migrations.hashCode()) * 1000003) ^ ClientBuilder.INSTANCE.hashCode()) * 1000003) ^ 1231) * 1000003) ^ 1237;
    }

    @Override
    public final String toString() {
        String strValueOf = this.uri.toString();
        String strValueOf2 = this.schema.toString();
        // handler and migrations go through String.valueOf and print "null" when null, while uri
        // and schema are dereferenced directly.
        String strValueOf3 = String.valueOf(this.handler);
        String strValueOf4 = String.valueOf(this.migrations);
        String strValueOf5 = ClientBuilder.INSTANCE.toString();
        // Only a capacity guess from the part lengths plus fixed overheads; StringBuilder grows if
        // it is too small.
        StringBuilder sb = new StringBuilder(strValueOf.length() + 34 + strValueOf2.length() + 10 + strValueOf3.length() + 13 + strValueOf4.length() + 16 + strValueOf5.length() + 32 + String.valueOf(true).length() + 22);
        sb.append("ProtoDataStoreConfig{uri=");
        sb.append(strValueOf);
        sb.append(", schema=");
        sb.append(strValueOf2);
        sb.append(", handler=");
        sb.append(strValueOf3);
        sb.append(", migrations=");
        sb.append(strValueOf4);
        sb.append(", variantConfig=");
        sb.append(strValueOf5);
        sb.append(", useGeneratedExtensionRegistry=");
        sb.append(true);
        sb.append(", enableTracing=");
        sb.append(false);
        sb.append("}");
        return sb.toString();
    }
}
