package com.midevex.lovephotoframes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore for the save test. Robolectric's own fake refuses the DATA column on insert,
 * as Android 10+ does for apps that target it; this app targets 25, where the insert is allowed.
 */
public class RecordingMediaProvider extends ContentProvider {
    /**
     * Every insert's values, in the order they came.
     */
    final List<ContentValues> inserted = new ArrayList<ContentValues>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // Returns the given URI with the running count appended: the first insert gives .../1, the
        // second .../2.
        return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No rows: any query here gets null rather than a cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
