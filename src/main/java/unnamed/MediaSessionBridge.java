/*
 * Adapts a MeasurementService to the ServiceApi contract. Each override passes its arguments
 * unchanged to one session method and returns that method's result; for example, getPackageName
 * returns the app instance id and getFlags returns the current time in milliseconds. The bridge
 * keeps no state beyond the session reference, so behavior, threading and failures all come from
 * the session.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MediaSessionBridge extends ServiceApi {
    /**
     * Every call is delegated here; a null session makes each method throw NullPointerException.
     */
    public final MeasurementService session;

    public MediaSessionBridge(MeasurementService session) {
        this.session = session;
    }

    @Override
    public final String getPackageName() {
        return session.getAppInstanceId();
    }

    @Override
    public final void sendCommand(String command, String extras, Bundle bundle) {
        session.logEvent(command, extras, bundle);
    }

    @Override
    public final long getFlags() {
        return session.getCurrentTimeMillis();
    }

    @Override
    public final String getTag() {
        return session.getGmpAppId();
    }

    @Override
    public final void sendMediaButton(Bundle bundle) {
        session.setDefaultEventParameters(bundle);
    }

    @Override
    public final void prepare(String mediaId) {
        session.endAdUnitExposure(mediaId);
    }

    @Override
    public final void prepareFromUri(String uri) {
        session.beginAdUnitExposure(uri);
    }

    @Override
    public final void playFromSearch(String query, String title, Bundle extras) {
        session.recordEvent(query, title, extras);
    }

    @Override
    public final List getQueue(String title, String name) {
        return session.getConditionalUserProperties(title, name);
    }

    @Override
    public final int getRatingType(String mediaId) {
        return session.getMaxUserProperties(mediaId);
    }

    @Override
    public final String getExtras() {
        return session.getCurrentScreenClass();
    }

    @Override
    public final String getMetadataText() {
        return session.getSessionId();
    }

    /**
     * The url, base64Image and timestamp flag are passed in order as the session's user-property
     * query.
     */
    @Override
    public final Map getOptions(String url, String base64Image, boolean withTimestamps) {
        return session.getUserProperties(url, base64Image, withTimestamps);
    }
}
