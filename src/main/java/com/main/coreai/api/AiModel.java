package com.main.coreai.api;

import com.google.gson.annotations.SerializedName;

/**
 * One style of the AI server's styles list. enabled (the selected one) and flagged (no thumbnail,
 * shows the placeholder) are kept on the client only.
 */
public class AiModel {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /** The thumbnail URL. */
    @SerializedName("thumbnail")
    private String apiKey;

    private transient boolean enabled;
    private transient boolean flagged;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
