/*
 * getInstance builds a single database lazily and returns it on every later call. Callers reach
 * the two tables through the DAO accessors on that instance.
 */
package com.brisario.musicvideo.photovideomaker.database;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;

import java.util.List;

/**
 * The app's local Room database: favourite templates (table favoritelist, FavoriteTemplate) and the
 * template each exported video came from (table TemplateImage). The screens query it on the main
 * thread.
 */
@Database(entities = {FavoriteTemplate.class, TemplateImage.class}, version = 1, exportSchema = false)
public abstract class BrisarioDatabase extends RoomDatabase {
    // Shared process-wide; it is null until the first getInstance call.
    private static BrisarioDatabase instance;

    // Synchronized, so concurrent first calls build one database. The application context keeps
    // the instance from holding the context passed in.
    public static synchronized BrisarioDatabase getInstance(Context context) {
        if (instance == null) {
            // allowMainThreadQueries stops Room's main-thread check from throwing when DAO calls
            // run on the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), BrisarioDatabase.class, "brisario_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();

    public abstract TemplateImageDao templateImageDao();

    @Dao
    public interface HistoryDao {
        @Query("SELECT * FROM favoritelist")
        List<FavoriteTemplate> getAll();

        /**
         * Returns how many rows have this favoriteId, 0 when the id is not stored.
         */
        @Query("SELECT COUNT(*) FROM favoritelist WHERE favoriteId = :id")
        int countById(int id);

        /**
         * With no conflict strategy given, an item whose key already exists makes the insert fail
         * with an exception.
         */
        @Insert
        void insert(FavoriteTemplate item);

        /**
         * Room removes the row matching the item's primary key; nothing happens if no row matches.
         */
        @Delete
        void delete(FavoriteTemplate item);
    }

    @Dao
    public interface TemplateImageDao {
        @Insert
        void insert(TemplateImage item);

        /**
         * Returns the first row with this path, or null when none matches.
         */
        @Query("SELECT * FROM TemplateImage WHERE path = :path LIMIT 1")
        TemplateImage findByVideoPath(String path);
    }
}
