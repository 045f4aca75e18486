/*
 * Carries one wallpaper between the API's JSON, the screens and SQLite. listFrom builds instances
 * from the API's array, and toValues turns one back into a row. All fields are final, so a count
 * read from the API stays as it was read.
 */
package model;

import android.content.ContentValues;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** One wallpaper of the API, as the current_wallpapers and favorites tables keep it. */
public final class Wallpaper {
    public final int id;
    public final String wallpaperPrime;
    public final int catId;
    public final String wallpaperName;
    public final String wallpaperImage;
    public final int views;
    public final int downloads;
    public final int sets;
    public final int status;

    public Wallpaper(int id, String wallpaperPrime, int catId, String wallpaperName, String wallpaperImage,
                     int views, int downloads, int sets, int status) {
        this.id = id;
        this.wallpaperPrime = wallpaperPrime;
        this.catId = catId;
        this.wallpaperName = wallpaperName;
        this.wallpaperImage = wallpaperImage;
        this.views = views;
        this.downloads = downloads;
        this.sets = sets;
        this.status = status;
    }

    /**
     * Returns the stored image address unchanged; sharing puts it after the name in the shared
     * text.
     */
    public String getImageUrl() {
        return wallpaperImage;
    }

    /** The API's answer, a JSON array of wallpapers. */
    public static ArrayList<Wallpaper> listFrom(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        ArrayList<Wallpaper> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Only id and wallpaper_image are required and throw when absent; every other key
            // falls back to "" for strings and 0 for numbers, so
            // {"id":5,"wallpaper_image":"a.jpg"} gives cat_id 0 and an empty name.
            list.add(new Wallpaper(o.getInt("id"), o.optString("wallpaper_prime"), o.optInt("cat_id"),
                    o.optString("wallpaper_name"), o.getString("wallpaper_image"), o.optInt("wallpaper_views"),
                    o.optInt("wallpaper_downloads"), o.optInt("wallpaper_sets"), o.optInt("status")));
        }
        return list;
    }

    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        // Column names mirror the JSON keys, so a row written here uses the same names that
        // listFrom reads.
        values.put("id", id);
        values.put("wallpaper_prime", wallpaperPrime);
        values.put("cat_id", catId);
        values.put("wallpaper_name", wallpaperName);
        values.put("wallpaper_image", wallpaperImage);
        values.put("wallpaper_views", views);
        values.put("wallpaper_downloads", downloads);
        values.put("wallpaper_sets", sets);
        values.put("status", status);
        return values;
    }
}
