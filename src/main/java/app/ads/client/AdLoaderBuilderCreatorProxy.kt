package app.ads.client

import android.os.IBinder
import com.google.android.gms.internal.ads.hc_2

/** Proxy to the ads service's ad loader builder creator. */
class AdLoaderBuilderCreatorProxy(binder: IBinder) : hc_2(binder)
