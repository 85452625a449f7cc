package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Points a media retriever or extractor at the data of one video load. */
public interface MediaInitializer {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object data);

    void setSource(MediaExtractor extractor, Object data) throws IOException;
}
