/*
 * Shows a list of strings as picker rows with the same icon on each row, and reports the tapped
 * string to an OptionListener.
 */
package app.upi.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bralenex.R;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder>{

    public Context context;
    /**
     * Holds the caller's list, not a copy, so changes to it appear only after a notify call.
     */
    public List<String> items;
    public OptionListener listener;

    public OptionAdapter(Context context, List<String> items, OptionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void notifyOption(String option, View v){
        listener.onOptionSelected(option);
    }


    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        // The click listener is set again on every bind and captures this position's string, so a
        // recycled row reports its current option, not an earlier one.
        final String option = items.get(position);
        holder.labelView.setText(option);
        // The same drawable goes on every row; only the label differs.
        holder.iconView.setImageDrawable(context.getDrawable(R.drawable.option_icon));
        holder.itemView.setOnClickListener((view)->{notifyOption(option, view);});

    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView labelView;

        public OptionHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.picker_icon);
            labelView = view.findViewById(R.id.picker_label);
        }
    }

    /**
     * Receives only the chosen string.
     */
    public interface OptionListener{
        void onOptionSelected(String option);
    }
}
