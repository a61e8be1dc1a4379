package app.util2;

public abstract class SharedHolder {

    /**
     * One DownloadSettings instance, created when SharedHolder is initialized and shared by all callers.
     */
    public static final DownloadSettings instance =
            new DownloadSettings();

}
