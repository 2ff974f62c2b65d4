/*
 * Binds ThreatItem entries to rows that show the icon, the app name, the threat text and a check
 * box. A tap on the row passes the row view and its adapter position to listener. The check box
 * takes its own taps and toggles without reaching listener, and each bind resets it from
 * item.checked.
 */
package app.ui.threats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.util.ArrayList;

/**
 * Lists threat apps with their icons, threat texts and one check box per row.
 */
public class ThreatAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public ItemClickListener listener;
    /**
     * Held by reference and only read; getItemCount follows the list's current size.
     */
    public ArrayList<ThreatItem> items;

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public ThreatAdapter(Context context, ArrayList<ThreatItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.recycler_app_threat_row, parent, false);
        return new ThreatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThreatViewHolder row = (ThreatViewHolder) holder;
        ThreatItem item = items.get(position);
        row.iconView.setImageDrawable(item.app.loadIcon(context));
        row.nameView.setText(item.app.name);
        row.threatView.setText(item.threatName);
        // Setting the box on every bind clears the state a recycled row kept from the item it
        // showed before.
        row.checkBox.setChecked(item.checked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThreatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView nameView;
        public TextView threatView;
        public CheckBox checkBox;

        public ThreatViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_app_icon);
            nameView = itemView.findViewById(R.id.txt_app_name);
            threatView = itemView.findViewById(R.id.txt_threat_name);
            checkBox = itemView.findViewById(R.id.chk_app);
            // The holder is the click listener for its whole row view; listener itself is read
            // only when a click happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during a removal or while layout is
                // pending, and listener receives that value as it is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
