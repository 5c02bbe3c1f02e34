package app.models;

import java.util.List;

/**
 * An Instagram post as its ?__a=1 JSON gives it: one media node, or a sidecar of several.
 */
public class InstaSaverItem {
    public Graphql graphql;

    /**
     * The nesting and snake_case names follow the keys and layout of the post's JSON.
     */
    public static class Graphql {
        public Media shortcode_media;
    }

    public static class Media {
        public boolean is_video;
        public String display_url;
        public String video_url;
        /**
         * Holds the sidecar's items; each edge's node is one media of the post.
         */
        public Children edge_sidecar_to_children;
    }

    public static class Children {
        public List<Edge> edges;
    }

    public static class Edge {
        public Media node;
    }
}
