// Stand-in for AndroidX activity's "images and videos" picker media type (served only as an AAR).
package picker

object ImageAndVideo : MediaType
