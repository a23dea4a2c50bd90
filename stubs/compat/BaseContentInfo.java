// Stand-in for AndroidX core's plain input content info, for platforms without one (served only as an AAR).
package compat;

import android.content.ClipDescription;
import android.net.Uri;

public class BaseContentInfo {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public BaseContentInfo(Uri contentUri, ClipDescription description, Uri linkUri, int unusedA, int unusedB) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
