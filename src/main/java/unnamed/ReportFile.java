/*
 * FileSource backed by an in-memory byte array. getInputStream streams the raw bytes.
 * getReportFile gzips them into a Crashlytics FilesPayload file named fileName. Both return null
 * for null or empty contents, and getReportFile also returns null when compression fails, so
 * callers must handle a null result.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public final class ReportFile implements FileSource {
    public final String fileName;
    public final String fieldName;
    public final byte[] contents;

    public ReportFile(byte[] contents, String fileName, String fieldName) {
        this.fileName = fileName;
        this.fieldName = fieldName;
        this.contents = contents;
    }

    @Override // unnamed.FileSource
    public final String getFieldName() {
        return this.fieldName;
    }

    @Override // unnamed.FileSource
    public final InputStream getInputStream() {
        byte[] contents = this.contents;
        // Null or zero-length contents produce no stream rather than an empty one.
        if (contents == null || contents.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(contents);
    }

    @Override // unnamed.FileSource
    public final CrashlyticsReport.FilesPayload.File getReportFile() {
        byte[] compressed;
        byte[] contents = this.contents;
        if (contents == null || contents.length == 0) {
            compressed = null;
        } else {
            try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                 GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream)) {
                gzipStream.write(contents);
                // finish writes the gzip trailer before the bytes are taken. Without it,
                // toByteArray would return an incomplete stream, since the streams close only
                // after that.
                gzipStream.finish();
                compressed = byteStream.toByteArray();
            } catch (IOException e) {
                // A compression failure is swallowed and reported as a null file.
                compressed = null;
            }
        }
        if (compressed != null) {
            return CrashlyticsReport.FilesPayload.File.builder().setContents(compressed).setFilename(this.fileName).build();
        }
        return null;
    }
}
