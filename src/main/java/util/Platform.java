package util;

import android.os.Build;

import java.util.Objects;

/** The device's platform level and small helpers. */
public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The error code at the end of a platform diagnostic text such as "...error_neg_2147" (-2147), or 0. */
    public static int errorCodeOf(String diagnosticInfo) {
        if (diagnosticInfo == null) {
            return 0;
        }
        String[] parts = diagnosticInfo.split("_");
        int count = parts.length;
        if (count < 2) {
            return 0;
        }
        try {
            int code = Integer.parseInt(parts[count - 1]);
            return count >= 3 && parts[count - 2].equals("neg") ? -code : code;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
