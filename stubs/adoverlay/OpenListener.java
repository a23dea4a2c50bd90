// Stand-in for the ads SDK's click-through result listener (served only as an AAR).
package adoverlay;

public interface OpenListener {
    void onUriOpened(int result);

    void onIntentLaunched(boolean launched);
}
