package factory;

import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import host.HostActivity;

/** Creates a window's views by tag name (a view class name) in the host's context. */
public class BlurInfo {
    public final HostActivity host;

    public BlurInfo(HostActivity host) {
        this.host = host;
    }

    /** The view of that class, or null when no such view can be made. */
    public View createView(String tagName) {
        try {
            return LayoutInflater.from(host.getContext()).createView(tagName, null, null);
        } catch (ClassNotFoundException | InflateException e) {
            return null;
        }
    }
}
