/*
 * Lists the apps resolved for an intent, showing each app's label and icon from the package
 * manager. A tap fills the shared intent with a URI built from the Upi details and reports the
 * app's package name to an AppChosenListener. It then restricts the intent to that package and
 * starts it for a result with request code 4400. The hosting Activity receives the outcome in
 * onActivityResult under that code, and the context must be an Activity for the launch cast to
 * work.
 */
package app.upi.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bhimapp.upisdk.model.Upi;

import helpers.UpiUriBuilder;
import com.bralenex.R;

import java.util.List;

public class UpiAppAdapter extends RecyclerView.Adapter<UpiAppAdapter.AppHolder> {

    public Context context;
    /**
     * Holds the caller's list, not a copy; getItemCount reads its size directly.
     */
    public List<ResolveInfo> resolveInfos;
    public Intent shareIntent;
    public Upi upi;
    public AppChosenListener listener;

    public UpiAppAdapter(Context context,
                         List<ResolveInfo> resolveInfos,
                         Intent shareIntent,
                         Upi upi,
                         AppChosenListener listener) {

        this.context = context;
        this.resolveInfos = resolveInfos;
        this.shareIntent = shareIntent;
        this.upi = upi;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final ResolveInfo info = resolveInfos.get(position);
        // Label and icon are loaded from the package manager on every bind, not cached.
        final String label = String.valueOf(info.loadLabel(context.getPackageManager()));
        final Drawable icon = info.loadIcon(context.getPackageManager());

        holder.labelView.setText(label);
        holder.iconView.setImageDrawable(icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One shareIntent object is reused for every tap, and its data and package are
                // overwritten each time, so each launch carries only the latest choice.
                shareIntent.setData(UpiUriBuilder.buildUri(upi));
                // The listener hears the choice before the app is started.
                listener.onAppChosen(info.activityInfo.packageName);
                // Setting the package limits the intent to the chosen app, so it goes straight
                // there instead of to a chooser.
                shareIntent.setPackage(info.activityInfo.packageName);
                ((Activity)context).startActivityForResult(shareIntent, 4400);
            }
        });

    }

    @Override
    public UpiAppAdapter.AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return resolveInfos.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public TextView labelView;

        public AppHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.picker_icon);
            labelView = view.findViewById(R.id.picker_label);
        }
    }

    public interface AppChosenListener {
        void onAppChosen(String packageName);
    }
}
