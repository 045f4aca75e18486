/*
 * Builds a scrolling vertical list of text rows from the JSON array stored under "categories", one
 * row per entry. Each row opens CategoryActivity with that entry's cid and name. All views are
 * made in code.
 */
package components;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelsalia.wallpaper.Activity.CategoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.ToolbarHelper;

/** The categories that AppDataDialog stored; a tap opens the category's wallpapers. */
public final class CategoriesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = ToolbarHelper.dpToPx(requireContext(), 16);
        try {
            // Mode 0 is MODE_PRIVATE; a missing key reads as "[]", which gives an empty list.
            JSONArray categories = new JSONArray(requireContext().getSharedPreferences("app_preferences", 0).getString("categories", "[]"));
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                TextView item = new TextView(requireContext());
                // getString throws when an entry lacks category_name, which ends the loop: rows
                // already added stay and later entries are dropped.
                item.setText(category.getString("category_name"));
                item.setTextSize(18);
                item.setPadding(padding, padding, padding, padding);
                // The extras use optInt and optString, so a missing cid is sent as 0 and a missing
                // name as an empty string.
                item.setOnClickListener(view -> startActivity(new Intent(requireContext(), CategoryActivity.class)
                        .putExtra("ID", category.optInt("cid")).putExtra("NAME", category.optString("category_name"))));
                list.addView(item);
            }
        } catch (JSONException e) {
            Log.e("CategoriesFragment", "Unreadable categories", e);
        }
        // The list is wrapped in a ScrollView so a long list can be scrolled; the scroll view is
        // the fragment's root.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return scroll;
    }
}
