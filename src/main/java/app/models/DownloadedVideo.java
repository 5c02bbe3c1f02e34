package app.models;

/**
 * A template file on the server, with whether it is to be shown as downloaded.
 */
public class DownloadedVideo {
    public String url;
    /**
     * Only a display flag, set by the caller; nothing here checks the file itself.
     */
    public boolean downloaded;

    public DownloadedVideo(String url, boolean downloaded) {
        this.url = url;
        this.downloaded = downloaded;
    }
}
