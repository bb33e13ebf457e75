package com.main.coreai.api;

import com.google.gson.annotations.SerializedName;

/**
 * One style of the AI server's styles list. selected (the chosen one) and placeholder (no thumbnail,
 * shows the placeholder) are kept on the client only.
 */
public class AiModel {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /** The thumbnail URL. */
    @SerializedName("thumbnail")
    private String thumbnail;

    private transient boolean selected;
    private transient boolean placeholder;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
