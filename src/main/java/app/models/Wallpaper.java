package app.models;

/**
 * A wallpaper of the server's list.
 */
public class Wallpaper {
    /**
     * Stays null until set, since no constructor requires it.
     */
    public String imageUrl;
}
