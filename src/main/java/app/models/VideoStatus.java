package app.models;

/**
 * A video status of the server's list.
 */
public class VideoStatus {
    /**
     * There is no constructor, so every field stays null until something sets it.
     */
    public String title;
    public String thumbUrl;
    public String videoUrl;
}
