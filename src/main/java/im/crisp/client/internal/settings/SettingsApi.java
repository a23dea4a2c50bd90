package im.crisp.client.internal.settings;

import im.crisp.client.internal.model.Prelude;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The settings service: a website's prelude, then its settings at the prelude's timestamp. */
public interface SettingsApi {
    @GET("{website_id}/prelude")
    Call<Prelude> getPrelude(@Path("website_id") String websiteId, @Query("t") long time);

    @GET("{website_id}/settings")
    Call<SettingsEvent> getSettings(@Path("website_id") String websiteId, @Query("ts") long ts);
}
