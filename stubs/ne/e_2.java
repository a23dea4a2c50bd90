// Stand-in for an in-app-update plugin (minified, in no published jar): its update manager, if any.
package ne;

public final class e_2 {
    public AppUpdateManager i;
}
