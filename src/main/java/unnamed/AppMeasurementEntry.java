package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A queued measurement batch (part of the analytics stand-in): the bundles it carries, each kept
 * as its own serialized form. Written as the bundle count, then each bundle's length and bytes.
 */
public final class AppMeasurementEntry {
    public final List<BatchEntryBuilder> bundles = new ArrayList<>();

    public static BatchBuilder newBuilder() {
        return new BatchBuilder(new AppMeasurementEntry());
    }

    public int getBundleCount() {
        return bundles.size();
    }

    public BatchEntryBuilder getBundle(int index) {
        return bundles.get(index);
    }

    public void setBundle(int index, BatchEntryBuilder bundle) {
        bundles.set(index, bundle);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(bundles.size());
            for (BatchEntryBuilder bundle : bundles) {
                byte[] data = bundle.toByteArray();
                out.writeInt(data.length);
                out.write(data);
            }
            out.flush();
        } catch (IOException e) {
            // Writing to memory does not fail.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
