// Stand-in for AndroidX activity's photo-picker request (served only as an AAR).
package request

import picker.ImageAndVideo
import picker.MediaType

class MediaRequest {
    var mediaType: MediaType = ImageAndVideo
}
