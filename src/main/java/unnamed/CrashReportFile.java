/*
 * A named crash report file exposed both as a Crashlytics file payload and as an input stream.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.InputStream;

public interface CrashReportFile {
    CrashlyticsReport.FilesPayload.File getFile();

    String getName();

    InputStream openStream();
}
