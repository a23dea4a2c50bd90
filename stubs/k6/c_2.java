// Stand-in for Glide's CustomTarget (minified): receives a request's image, its failure or its clearing.
package k6;

import android.graphics.drawable.Drawable;

public abstract class c_2 {
    public abstract void onLoadCleared(Drawable placeholder);

    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onResourceReady(Object resource, l6.a_2 transition);
}
