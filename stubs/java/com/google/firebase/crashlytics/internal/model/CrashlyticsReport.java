package com.google.firebase.crashlytics.internal.model;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. A crash report: its files, custom
// attributes and session events.
public class CrashlyticsReport {
    private final String sdkVersion;
    private final List<FilesPayload.File> files;

    public CrashlyticsReport(String sdkVersion, List<FilesPayload.File> files) {
        this.sdkVersion = sdkVersion;
        this.files = files == null ? new ArrayList<>() : files;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public List<FilesPayload.File> getFiles() {
        return files;
    }

    /** One key and value attached to a report. */
    public static class CustomAttribute {
        private final String key;
        private final String value;

        public CustomAttribute(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /** The files of a native crash. */
    public static class FilesPayload {
        /** One named file. */
        public static final class File {
            private final String filename;
            private final byte[] contents;

            File(String filename, byte[] contents) {
                this.filename = filename;
                this.contents = contents;
            }

            public String getFilename() {
                return filename;
            }

            public byte[] getContents() {
                return contents;
            }

            public static Builder builder() {
                return new Builder();
            }

            /** Builds a File. */
            public static final class Builder {
                private String filename;
                private byte[] contents;

                public Builder setFilename(String filename) {
                    this.filename = filename;
                    return this;
                }

                public Builder setContents(byte[] contents) {
                    this.contents = contents;
                    return this;
                }

                public File build() {
                    return new File(filename, contents);
                }
            }
        }
    }

    /** A session of the app. */
    public static class Session {
        /** One event of a session. */
        public static class Event {
            private final long timestamp;
            private final String type;

            public Event(long timestamp, String type) {
                this.timestamp = timestamp;
                this.type = type;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getType() {
                return type;
            }
        }
    }
}
