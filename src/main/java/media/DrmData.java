package media;

/** The DRM init data of a format: one scheme per DRM system. */
public final class DrmData {
    public final DrmScheme[] schemes;
    public final int schemeCount;

    public DrmData(DrmScheme... schemes) {
        this.schemes = schemes;
        this.schemeCount = schemes.length;
    }
}
