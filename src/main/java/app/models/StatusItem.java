package app.models;

/**
 * A downloaded video status file.
 */
public class StatusItem {
    /**
     * The only field, so an item is identified by its file path alone.
     */
    public String path;
}
