/*
 * Shows ThreatFile entries in a RecyclerView, with the file name, the threat name and a checkbox
 * that mirrors each entry's checked flag. Row taps go to the optional ItemClickListener along with
 * the row's adapter position. The adapter code writes no checked flag, so a listener that changes
 * one must also notify the adapter for the checkbox to follow. The list is used as given, so
 * changes to it also need matching notify calls.
 */
package app.threat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.io.File;
import java.util.List;

public class ThreatListAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Public and possibly null; taps are only reported once it is set.
     */
    public ItemClickListener listener;
    public List<ThreatFile> threats;

    public interface ItemClickListener {

        void onItemClick(View view, int position);

    }

    public ThreatListAdapter(Context context, List<ThreatFile> threats) {

        this.inflater = LayoutInflater.from(context);
        this.threats = threats;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.recycler_file_threat_row, parent, false);
        return new ThreatViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ThreatViewHolder fileHolder = (ThreatViewHolder) holder;
        ThreatFile fileEntry = threats.get(position);
        File file = fileEntry.file;
        fileHolder.fileNameView.setText(file.getName());
        fileHolder.threatNameView.setText(fileEntry.threatName);
        // Set on every bind, because holders are reused across entries.
        fileHolder.checkBox.setChecked(fileEntry.checked);

    }

    @Override
    public int getItemCount() {

        return threats.size();

    }

    public class ThreatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView fileNameView;
        public TextView threatNameView;
        public CheckBox checkBox;

        public ThreatViewHolder(View itemView) {

            super(itemView);

            fileNameView = itemView.findViewById(R.id.txt_file_name);
            threatNameView = itemView.findViewById(R.id.txt_threat_name);
            checkBox = itemView.findViewById(R.id.chk_file);
            // The whole row is the click target.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (listener != null) {

                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed; the listener gets that value as is.
                listener.onItemClick(v, getAdapterPosition());

            }

        }

    }

}
