package im.crisp.client.internal.json;

import com.google.gson.Gson;

/** The one Gson the chat reads its JSON with. */
public final class GsonProvider {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
