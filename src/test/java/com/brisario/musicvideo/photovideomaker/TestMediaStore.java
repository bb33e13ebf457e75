package com.brisario.musicvideo.photovideomaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media provider for tests: MediaStore's images, audio and video tables in SQLite with the columns the
 * app reads and writes, so the app's queries (projection, selection, sort order) run as written. Rows go in through
 * ContentResolver.insert on MediaStore's URIs; a row's URI (…/ID) selects that row, and its bytes live in a file
 * named by its _data.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A device that refuses the app its media: every query throws, as without the storage permission. */
    public static void refuse() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new TestMediaStore() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                throw new SecurityException("Permission Denial: reading " + uri);
            }
        });
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, date_added INTEGER, datetaken INTEGER, is_pending INTEGER)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT, duration INTEGER,"
                + " is_music INTEGER, date_added INTEGER)");
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().contains("images") ? "images" : uri.getPathSegments().contains("video") ? "video" : "audio";
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment().matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return isRow(uri) ? db.delete(table(uri), "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return isRow(uri) ? db.update(table(uri), values, "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), "media-" + table(uri) + "-" + uri.getLastPathSegment());
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        update(uri, values, null, null);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
