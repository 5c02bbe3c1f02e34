package app.media;

import c.d.b.r;

import j.k0.t;

public interface MediaApi {
    @j.k0.d_2
    e.a.d_2<r> getMedia(@t String url);
}
