/*
 * Download restriction exception whose message is always the same fixed text.
 */
package app.net;

/**
 * 只允许在 wifi 网络环境下下载
 */
public final class WifiOnlyDownloadException extends DownloadRestrictionException {
    public WifiOnlyDownloadException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
