// Stand-in for AndroidX activity's visual-media type of the photo picker (served only as an AAR).
package picker;

public interface MediaType {
}
