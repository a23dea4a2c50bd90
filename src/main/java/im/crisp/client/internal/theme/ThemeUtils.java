package im.crisp.client.internal.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import im.crisp.client.internal.data.ClientConfiguration;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import java.util.Locale;

/** The chat theme for the colour of the loaded settings; the plain chat theme when none is loaded or known. */
public final class ThemeUtils {
    public static int getThemeId(Context context) {
        SettingsEvent settings = ClientConfiguration.getInstance().getSettings();
        String color = settings != null ? settings.getColor() : null;
        int id = 0;
        if (color != null && !color.isEmpty()) {
            String name = "Theme.Crisp.SDK.NoActionBar." + color.substring(0, 1).toUpperCase(Locale.ROOT) + color.substring(1);
            id = context.getResources().getIdentifier(name, "style", context.getPackageName());
        }
        return id != 0 ? id : im.crisp.client.R.style.Theme_Crisp_SDK_NoActionBar;
    }

    /** The primary colour of the context's theme. */
    public static int getPrimaryColor(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = ta.getColor(0, Color.BLUE);
        ta.recycle();
        return color;
    }
}
