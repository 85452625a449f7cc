package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * A built backup before it is written out: its JSON, the scopes it covers, its header, the asset
 * manifest with the staged asset entries, and the staging file or the format version.
 * instanceSupplier is used when the payload stands for a lazily made runtime.
 */
public final class BackupPayload {
    public final JSONObject json;
    public final JSONArray scopes;
    public final Object header;
    public final JSONArray manifest;
    public final List entries;
    public final File file;
    public final int version;
    public final boolean partial;
    public Object instanceSupplier;

    public BackupPayload(JSONObject json, JSONArray scopes, Object header, JSONArray manifest, List entries, File file) {
        this.json = json;
        this.scopes = scopes;
        this.header = header;
        this.manifest = manifest;
        this.entries = entries;
        this.file = file;
        this.version = 0;
        this.partial = false;
    }

    public BackupPayload(JSONObject json, JSONArray scopes, Object header, JSONArray manifest, List entries, int version,
                         boolean partial) {
        this.json = json;
        this.scopes = scopes;
        this.header = header;
        this.manifest = manifest;
        this.entries = entries;
        this.file = null;
        this.version = version;
        this.partial = partial;
    }
}
