// Stand-in for Glide's Request (minified): loads a URL through the registered loader in the background, decodes it and
// hands the image (or the failure) to the target on the main thread; a cleared request hands over nothing.
package e8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Glide glide;
    private final GlideUrl url;
    private volatile boolean cleared;

    public a_2(Glide glide, GlideUrl url) {
        this.glide = glide;
        this.url = url;
    }

    public void into(k6.c_2 target) {
        ModelLoader<GlideUrl, InputStream> loader = glide.getRegistry().build(GlideUrl.class, InputStream.class);
        executor.execute(() -> {
            Bitmap bitmap = null;
            if (loader != null) {
                try (InputStream in = loader.load(url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // Reported to the target as a failed load.
                }
            }
            Bitmap image = bitmap;
            mainHandler.post(() -> {
                if (cleared) return;
                if (image != null) target.onResourceReady(new BitmapDrawable(glide.getContext().getResources(), image), null);
                else target.onLoadFailed(null);
            });
        });
    }

    public void clear() {
        cleared = true;
    }

    public boolean isCleared() {
        return cleared;
    }
}
