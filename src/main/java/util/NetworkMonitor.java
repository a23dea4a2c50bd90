/*
 * One process-wide instance, made on the first getInstance call, registers a receiver for
 * connectivity changes and recomputes the network type on each broadcast and once during
 * construction. update reads the active network: none or not connected gives offline, Wi-Fi and
 * Ethernet get their own codes, mobile is graded by subtype, and anything else is other.
 * networkType is written under lock, so readers should hold the same lock to see the latest value.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Follows the device's network type: 0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 other cellular,
 * 7 Ethernet, 8 other, 9 5G.
 */
public final class NetworkMonitor {
    private static NetworkMonitor instance;

    public final Object lock = new Object();
    public int networkType;

    private NetworkMonitor(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update(c);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sets networkType at once instead of leaving it 0, unknown, until the first broadcast is
        // delivered.
        update(context);
    }

    /**
     * Synchronized so two first calls cannot create two instances and register two receivers.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            // The application context is used for the registration, so the receiver is not tied to
            // a short-lived caller context.
            instance = new NetworkMonitor(context.getApplicationContext());
        }
        return instance;
    }

    private void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int type;
        // A missing manager, no active network, or one not connected all give 1, offline.
        if (info == null || !info.isConnected()) {
            type = 1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 2;
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            type = 7;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = cellularType(info.getSubtype());
        } else {
            type = 8;
        }
        synchronized (lock) {
            networkType = type;
        }
    }

    /**
     * Example: LTE gives 5 and NR gives 9; any subtype not listed, including unknown, falls to 6,
     * other cellular.
     */
    private static int cellularType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 9;
            default:
                return 6;
        }
    }
}
