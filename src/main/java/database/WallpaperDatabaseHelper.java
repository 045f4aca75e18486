/*
 * SQLite storage with two tables sharing one column set: favorites, read back into Wallpaper
 * objects, and current_wallpapers, replaced wholesale from a list. Each method opens the database,
 * does its work and closes it, and the callers shown build a new helper for each use.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Wallpaper;

/**
 * current_wallpapers: the list a grid last opened in the preview, in added_id order.
 * favorites: the wallpapers marked as favorite.
 */
public final class WallpaperDatabaseHelper extends SQLiteOpenHelper {
    /**
     * favorites() reads these names one by one, so a name changed here must change there too.
     */
    private static final String COLUMNS = "id INTEGER, wallpaper_prime TEXT, cat_id INTEGER, wallpaper_name TEXT, "
            + "wallpaper_image TEXT, wallpaper_views INTEGER, wallpaper_downloads INTEGER, wallpaper_sets INTEGER, status INTEGER";

    public WallpaperDatabaseHelper(Context context) {
        // Version 1, and onUpgrade does nothing, so raising the version would leave the existing
        // tables as they are.
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // added_id uses AUTOINCREMENT, so it rises with each insert and row order follows insert
        // order, which setCurrentWallpapers keeps equal to list order.
        db.execSQL("CREATE TABLE current_wallpapers (added_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMNS + ")");
        db.execSQL("CREATE TABLE favorites (" + COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Wallpaper> favorites() {
        ArrayList<Wallpaper> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // try-with-resources closes the cursor when the loop ends or a column lookup throws.
        try (Cursor cursor = db.rawQuery("SELECT * FROM favorites", null)) {
            while (cursor.moveToNext()) {
                // Each column is looked up by name; a missing one makes getColumnIndexOrThrow
                // throw IllegalArgumentException.
                list.add(new Wallpaper(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_prime")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("cat_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("wallpaper_image")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_views")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_downloads")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("wallpaper_sets")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status"))));
            }
        }
        db.close();
        return list;
    }

    /** Replaces the current wallpapers with the list, keeping its order. */
    public void setCurrentWallpapers(List<Wallpaper> wallpapers) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction makes the delete and the inserts a single change: if any step throws,
        // endTransaction runs without the success mark, rolls back, and the old list stays.
        db.beginTransaction();
        try {
            // A null where clause deletes every row; added_id keeps rising after this, since
            // AUTOINCREMENT does not reuse values.
            db.delete("current_wallpapers", null, null);
            for (Wallpaper wallpaper : wallpapers) {
                db.insert("current_wallpapers", null, wallpaper.toValues());
            }
            // Reached only when every insert call returned, so only then is the change committed.
            db.setTransactionSuccessful();
        } finally {
            // Commits only if marked successful; close follows in the same finally block, so the
            // handle is released either way.
            db.endTransaction();
            db.close();
        }
    }
}
