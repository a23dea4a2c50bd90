// Stand-in for the ads SDK's mobile-ads setting manager creator proxy (served only as an AAR).
package adsclient;

import android.os.IBinder;

import com.google.android.gms.internal.ads.hc_2;

public class SettingManagerCreator extends hc_2 {
    public SettingManagerCreator(IBinder binder) {
        super(binder);
    }
}
