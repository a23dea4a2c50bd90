package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.io.IOException

/** Points a media extractor or retriever at a payload. */
interface MediaInitializer {
    @Throws(IOException::class)
    fun initializeExtractor(extractor: MediaExtractor, payload: Any)
    fun initializeRetriever(retriever: MediaMetadataRetriever, payload: Any)
}
