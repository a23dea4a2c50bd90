// Stand-in for the ads SDK's client settings (served only as an AAR): the current flag values.
package adsclient;

public class ClientSettings {
    public static final ClientSettings current = new ClientSettings();

    public final FlagValues flags = new FlagValues();
}
