package unnamed;

import android.app.PendingIntent;

import java.util.Objects;

/**
 * The outcome of connecting to a remote service: a status code (0 is success), the intent that
 * can resolve a failure, and an optional message.
 */
public final class ConnectionStatus {
    public static final int SUCCESS = 0;

    public static final ConnectionStatus RESULT_SUCCESS = new ConnectionStatus(SUCCESS);

    public final int statusCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ConnectionStatus(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionStatus(int statusCode, PendingIntent resolution) {
        this(statusCode, resolution, null);
    }

    public ConnectionStatus(int statusCode, PendingIntent resolution, String errorMessage) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    /** A failure the user can fix through the resolution intent. */
    public boolean hasResolution() {
        return statusCode != SUCCESS && resolution != null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConnectionStatus)) {
            return false;
        }
        ConnectionStatus status = (ConnectionStatus) other;
        return statusCode == status.statusCode
                && Objects.equals(resolution, status.resolution)
                && Objects.equals(errorMessage, status.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(statusCode, resolution, errorMessage);
    }

    @Override
    public String toString() {
        return "ConnectionStatus{statusCode=" + statusCode + ", resolution=" + resolution
                + ", message=" + errorMessage + "}";
    }
}
