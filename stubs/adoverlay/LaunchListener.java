// Stand-in for the ads SDK's overlay launch listener (served only as an AAR).
package adoverlay;

public interface LaunchListener {
    void onLaunch();
}
