package app.media;

public class VideoInfo {

    public String url;
    public long size;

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
        // A null or empty size throws here too.
        this.size = Long.parseLong(size);


    }
}
