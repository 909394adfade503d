/*
 * Shows each grid item as a cell with an image loaded from the item's URL through ImageLoader, and
 * the item's title below it. A cell's holder is stored as its view's tag, so reused cells skip the
 * view lookups by id.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralenex.R;

import java.util.List;

import logging.ErrorLogger;
import model.GridItem;
import util.ImageLoader;

public class GridItemAdapter extends BaseAdapter {

	private static final String TAG = GridItemAdapter.class.getSimpleName();

	private final Context context;
	private List<GridItem> items;
	private LayoutInflater inflater;
	private String label;
	private ProgressDialog progressDialog;


	public GridItemAdapter(Context context, List<GridItem> items, String label) {
		this.context = context;
		this.items = items;
		this.label = label;

		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so it is tied to the cell's place in the list rather than
		// to the item in it.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// Views are found by id only when a cell is first inflated; a recycled cell gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_layout_op, parent,
					false);
			holder = new GridViewHolder();
			holder.image = convertView
					.findViewById(R.id.android_gridview_image);
			holder.text = convertView
					.findViewById(R.id.android_gridview_text);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// If loading the image or reading the title throws, the error is only logged and the cell
		// is still returned; a reused cell then keeps the content it showed before.
		try {
			if(items.size() > 0 && items != null) {
				ImageLoader.load(holder.image, items.get(position).getImageUrl(), null);
				holder.text.setText(items.get(position).getTitle());
			}
		}catch (Exception e){
			ErrorLogger.getInstance().log(TAG);
			ErrorLogger.getInstance().recordException(e);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	private static class GridViewHolder {
		ImageView image;
		TextView text;
	}
}
