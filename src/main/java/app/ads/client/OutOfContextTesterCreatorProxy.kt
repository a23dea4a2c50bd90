package app.ads.client

import android.os.IBinder
import com.google.android.gms.internal.ads.hc_2

/** Proxy to the ads service's out-of-context tester creator. */
class OutOfContextTesterCreatorProxy(binder: IBinder) : hc_2(binder)
