package unnamed;

import com.google.android.gms.tasks.Task;

/** The installation service's token side: fetchToken gives a task of the installation's auth token (InstallationToken). */
public interface InstallationsClient extends InstallationsApi {
    Task fetchToken();
}
