// Stand-in for Markwon's ImagesPlugin (minified): loads http(s) images in the background and hands each to its drawable
// on the main thread.
package io.noties.markwon.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m_2 extends xf.a_2 implements b_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void configureConfiguration(xf.e_2 builder) {
        builder.b = this;
    }

    @Override
    public void a(a_2 drawable) {
        executor.execute(() -> {
            try (InputStream in = new URL(drawable.a()).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    mainHandler.post(() -> drawable.c(new BitmapDrawable(Resources.getSystem(), bitmap)));
                }
            } catch (Exception ignored) {
                // An image that cannot be loaded keeps its empty place.
            }
        });
    }
}
