package unnamed;

import java.util.ArrayList;

/**
 * The service that takes uploads: each item sent with the app record it belongs to waits in the
 * current upload job until that job is run.
 */
public final class UploadService {
    public final UploadJob uploadJob;
    public final ArrayList pending = new ArrayList();

    public UploadService(UploadJob uploadJob) {
        this.uploadJob = uploadJob;
    }

    public synchronized void send(BaseParcelable item, UserPropertyRecord app) {
        pending.add(new Object[]{item, app});
    }

    public synchronized ArrayList drain() {
        ArrayList items = new ArrayList(pending);
        pending.clear();
        return items;
    }
}
