package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MediaSessionBridge extends ServiceApi {
    public final MeasurementService session;

    public MediaSessionBridge(MeasurementService session) {
        this.session = session;
    }

    @Override
    public final String getPackageName() {
        return session.getPackageName();
    }

    @Override
    public final void sendCommand(String command, String extras, Bundle bundle) {
        session.sendCommand(command, extras, bundle);
    }

    @Override
    public final long getFlags() {
        return session.getFlags();
    }

    @Override
    public final String getTag() {
        return session.getTag();
    }

    @Override
    public final void sendMediaButton(Bundle bundle) {
        session.sendMediaButton(bundle);
    }

    @Override
    public final void prepare(String mediaId) {
        session.prepare(mediaId);
    }

    @Override
    public final void prepareFromUri(String uri) {
        session.prepareFromUri(uri);
    }

    @Override
    public final void playFromSearch(String query, String title, Bundle extras) {
        session.playFromSearch(query, title, extras);
    }

    @Override
    public final List getQueue(String title, String name) {
        return session.getQueue(title, name);
    }

    @Override
    public final int getRatingType(String mediaId) {
        return session.getRatingType(mediaId);
    }

    @Override
    public final String getExtras() {
        return session.getExtras();
    }

    @Override
    public final String getMetadataText() {
        return session.getMetadataText();
    }

    @Override
    public final Map getOptions(String url, String base64Image, boolean withTimestamps) {
        return session.getOptions(url, base64Image, withTimestamps);
    }
}
