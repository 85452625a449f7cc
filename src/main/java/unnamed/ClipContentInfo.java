package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read-only access to the source, clip and flags a ContentInfo was built from, plus conversion to
 * the platform type.
 */
public interface ClipContentInfo {

    /**
     * The source arguments used to create this {@link ContentInfo}.
     *
     * @return The source of the {@link ContentInfo}.
     */
    public int getSource();

    /**
     * The clip content used to create this {@link ContentInfo}.
     *
     * @return The clip of the content.
     */
    public ClipData getClip2();

    /**
     * Additional flags for processing the content.
     *
     * @return The flags used to create this ContentInfo.
     */
    public int getFlags2();

    /**
     * Returns the content info as a {@link ContentInfo} object.
     *
     * @return A {@link ContentInfo} based on the config of this object.
     */
    public ContentInfo toContentInfo();
}
