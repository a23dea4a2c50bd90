// Stand-in for Glide (served only as an AAR): one instance per app, set up by the Glide modules that the manifest names
// (meta-data with the value "GlideModule"); load makes a request for an image URL.
package com.bumptech.glide;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

public class Glide {
    private static Glide glide;
    private final Registry registry = new Registry();
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide(context.getApplicationContext());
            glide.registerManifestModules();
        }
        return glide;
    }

    private void registerManifestModules() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) return;
            for (String key : metaData.keySet()) {
                if ("GlideModule".equals(metaData.get(key))) {
                    ((AppGlideModule) Class.forName(key).getDeclaredConstructor().newInstance()).registerComponents(context, this, registry);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Unable to set up the Glide modules", e);
        }
    }

    public Context getContext() {
        return context;
    }

    public Registry getRegistry() {
        return registry;
    }

    public e8.a_2 load(GlideUrl url) {
        return new e8.a_2(this, url);
    }
}
