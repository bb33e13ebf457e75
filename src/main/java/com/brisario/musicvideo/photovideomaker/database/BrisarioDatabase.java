package com.brisario.musicvideo.photovideomaker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: favourite templates (table favoritelist, FavoriteTemplate) and the
 * template each exported video came from (table TemplateImage). Column names are those of the
 * entities' annotations, or their field names. Queries run on the caller's thread.
 */
public class BrisarioDatabase extends SQLiteOpenHelper {
    private static BrisarioDatabase instance;
    private final HistoryDao historyDao = new HistoryDao();
    private final TemplateImageDao templateImageDao = new TemplateImageDao();

    private BrisarioDatabase(Context context) {
        super(context, "brisario_database", null, 1);
    }

    public static synchronized BrisarioDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BrisarioDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favoritelist (favoriteId INTEGER PRIMARY KEY NOT NULL, title TEXT, code TEXT,"
                + " video_link TEXT, thumb_link TEXT, `group` TEXT, no_of_image TEXT, category TEXT, zip_link TEXT,"
                + " template_json TEXT, userName TEXT, views INTEGER NOT NULL, created INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE TemplateImage (imageId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " templateId INTEGER NOT NULL, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public TemplateImageDao templateImageDao() {
        return templateImageDao;
    }

    public class HistoryDao {
        public List<FavoriteTemplate> getAll() {
            List<FavoriteTemplate> list = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM favoritelist", null)) {
                while (cursor.moveToNext()) {
                    FavoriteTemplate item = new FavoriteTemplate();
                    item.setFavoriteId(cursor.getInt(cursor.getColumnIndexOrThrow("favoriteId")));
                    item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    item.setCode(cursor.getString(cursor.getColumnIndexOrThrow("code")));
                    item.setVideoLink(cursor.getString(cursor.getColumnIndexOrThrow("video_link")));
                    item.setThumbLink(cursor.getString(cursor.getColumnIndexOrThrow("thumb_link")));
                    item.setGroup(cursor.getString(cursor.getColumnIndexOrThrow("group")));
                    item.setNoOfImage(cursor.getString(cursor.getColumnIndexOrThrow("no_of_image")));
                    item.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
                    item.setZipLink(cursor.getString(cursor.getColumnIndexOrThrow("zip_link")));
                    item.setTemplateJson(cursor.getString(cursor.getColumnIndexOrThrow("template_json")));
                    item.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
                    item.setViews(cursor.getInt(cursor.getColumnIndexOrThrow("views")));
                    item.setCreated(cursor.getInt(cursor.getColumnIndexOrThrow("created")));
                    list.add(item);
                }
            }
            return list;
        }

        public int countById(int id) {
            return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "favoritelist", "favoriteId = ?",
                    new String[]{String.valueOf(id)});
        }

        public void insert(FavoriteTemplate item) {
            ContentValues values = new ContentValues();
            values.put("favoriteId", item.getFavoriteId());
            values.put("title", item.getTitle());
            values.put("code", item.getCode());
            values.put("video_link", item.getVideoLink());
            values.put("thumb_link", item.getThumbLink());
            values.put("`group`", item.getGroup());
            values.put("no_of_image", item.getNoOfImage());
            values.put("category", item.getCategory());
            values.put("zip_link", item.getZipLink());
            values.put("template_json", item.getTemplateJson());
            values.put("userName", item.getUserName());
            values.put("views", item.getViews());
            values.put("created", item.getCreated());
            getWritableDatabase().insert("favoritelist", null, values);
        }

        public void delete(FavoriteTemplate item) {
            getWritableDatabase().delete("favoritelist", "favoriteId = ?", new String[]{String.valueOf(item.getFavoriteId())});
        }
    }

    public class TemplateImageDao {
        public void insert(TemplateImage item) {
            ContentValues values = new ContentValues();
            values.put("templateId", item.templateId);
            values.put("path", item.path);
            getWritableDatabase().insert("TemplateImage", null, values);
        }

        public TemplateImage findByVideoPath(String path) {
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM TemplateImage WHERE path = ? LIMIT 1",
                    new String[]{path})) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                TemplateImage item = new TemplateImage(cursor.getInt(cursor.getColumnIndexOrThrow("templateId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")));
                item.imageId = cursor.getInt(cursor.getColumnIndexOrThrow("imageId"));
                return item;
            }
        }
    }
}
