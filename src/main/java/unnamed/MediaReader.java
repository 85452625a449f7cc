/*
 * Two ways to read media data into a caller-given object: from a metadata retriever, or from a
 * track extractor.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaReader {
    void readMetadata(MediaMetadataRetriever retriever, Object frameData);

    void readTrack(MediaExtractor extractor, Object frameData) throws IOException;
}
