package com.brisario.musicvideo.photovideomaker.model;

/**
 * A change of one template's favourite state, by template id, handed to the home screens so they
 * repaint its heart.
 */
public class FavoriteUpdate {
    private final String id;
    private final boolean isFavorite;

    public FavoriteUpdate(String id, boolean isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    public String getId() {
        return id;
    }
}
