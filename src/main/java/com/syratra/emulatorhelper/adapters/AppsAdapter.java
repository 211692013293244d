/*
 * Binds each promoted app from the static Config.appsList to a row showing its name and icon, and
 * reports taps by adapter position to one optional listener. Size and contents are read from that
 * list at every call, so the list must not change without the adapter being notified.
 */
package com.syratra.emulatorhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syratra.emulatorhelper.R;
import com.syratra.emulatorhelper.models.AppItem;
import com.syratra.emulatorhelper.utils.Config;

/**
 * Rows of the promoted apps in Config.appsList, in that list's order, so a row's position is the
 * app's index there.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private ItemClickListener clickListener;

    public AppsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    @NonNull
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params while leaving the
        // attaching to RecyclerView.
        return new AppViewHolder(inflater.inflate(R.layout.app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppItem app = Config.appsList.get(position);
        holder.appName.setText(app.getName());
        // Glide is tied to the adapter's context, so icon requests follow that context's
        // lifecycle.
        Glide.with(context).load(app.getIcon()).into(holder.appIcon);
    }

    @Override
    public int getItemCount() {
        return Config.appsList.size();
    }

    // for item click listener
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is kept: a later call replaces the earlier one, and null turns tap
        // reporting off.
        clickListener = itemClickListener;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView appIcon;
        TextView appName;

        AppViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.appIcon);
            appName = itemView.findViewById(R.id.appName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound, and that value is passed to the listener as it is.
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition());
        }
    }
}
