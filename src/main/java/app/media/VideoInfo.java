package app.media;

public class VideoInfo {

    public String url;
    public int size;

    /**
     * Only url and size are stored; author, link, title, ext and format are accepted but ignored.
     */
    public VideoInfo(String author, String link, String title, String ext, String url, String width,
              String height, String format, String fps, String vbr, String abr, String channels,
              String size) {


        this.url = url;

        // these values are only checked to be numbers, they are not kept
        Integer.parseInt(width);
        Integer.parseInt(height);
        Integer.parseInt(fps);
        Integer.parseInt(vbr);
        Integer.parseInt(abr);
        Integer.parseInt(channels);
        // Size must also fit in an int; a null or empty string throws here too.
        this.size = Integer.parseInt(size);


    }
}
