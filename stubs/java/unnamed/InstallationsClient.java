package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

// Stand-in for the Firebase Installations client: there is no installations service here, so a
// token fetch fails (callers log it and go on without the auth entry).
public final class InstallationsClient implements InstallationsApi {
    public Task fetchToken() {
        return Tasks.forException(new IOException("Firebase Installations service is not available"));
    }
}
