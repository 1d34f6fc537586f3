/*
 * A ContentProvider that records every inserted ContentValues in a static list and opens one file
 * in the cache directory for any openFile call. Queries and type lookups give null, and delete and
 * update change nothing and return 0. Tests read sRows and sPhoto directly to see what the app
 * wrote.
 */
package evrotor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's contacts provider, which Robolectric lacks: it keeps each inserted row
 * (under a new id) and takes a raw contact's display photo as a file.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * Static, so the rows outlive the provider instance; onCreate empties the list, and insertion
     * order is kept.
     */
    static final List<ContentValues> sRows = new ArrayList<>();
    static File sPhoto;

    @Override
    public boolean onCreate() {
        sRows.clear();
        // The file is deleted at creation, so a photo found later was written during this run.
        sPhoto = new File(getContext().getCacheDir(), "display_photo");
        sPhoto.delete();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        sRows.add(values);
        // The id is the row count after adding, so the first insert gets id 1 and the third gets
        // uri/3.
        return ContentUris.withAppendedId(uri, sRows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every URI maps to the same file, opened in the mode string's parsed form, such as "r" or
        // "w".
        return ParcelFileDescriptor.open(sPhoto, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
