/*
 * Backs the services grid with a list of MenuItem. For each position it inflates
 * gridview_layout_op when needed and fills the cell's image and text from the item at that
 * position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralenex.R;

import java.util.List;

import model.MenuItem;

/**
 * The services grid: each cell shows a MenuItem's icon over its title.
 */
public class MenuAdapter extends BaseAdapter {
    private final List<MenuItem> items;
    private final LayoutInflater inflater;

    public MenuAdapter(Context context, List<MenuItem> items, String label) {
        // The list is kept by reference, not copied, so getCount and getView always read its
        // current contents.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids come from MenuItem.getId, not the position, so reordering the list keeps each item's
        // id.
        return items.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only cells the grid has not recycled are inflated. Both the icon and the title are set
        // on every call, so a recycled cell never keeps the previous item's content.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_layout_op, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.android_gridview_image)).setImageResource(items.get(position).getIcon());
        ((TextView) convertView.findViewById(R.id.android_gridview_text)).setText(items.get(position).getTitle());
        return convertView;
    }
}
