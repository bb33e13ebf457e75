package com.brisario.musicvideo.photovideomaker.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a template id to a file path. When imageId is left at 0, Room assigns it on insert.
 */
@Entity
public class TemplateImage {

    @PrimaryKey(autoGenerate = true)
    public int imageId;

    @ColumnInfo(name = "templateId")
    public int templateId;

    @ColumnInfo(name = "path")
    public String path;

    public TemplateImage() {}

    public TemplateImage(int templateId, String path) {
        this.templateId = templateId;
        this.path = path;
    }
}
