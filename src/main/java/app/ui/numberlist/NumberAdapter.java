/*
 * Lists strings from numbers in a RecyclerView, one text row each with a delete icon. Tapping the
 * icon only reports the view and the row's adapter position to clickListener. The adapter never
 * edits numbers itself, so any removal and the matching notify call fall to the listener.
 */
package app.ui.numberlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list appear only after the adapter is
     * notified.
     */
    public List<String> numbers;

    /**
     * Optional. While it is null, taps on the delete icon are ignored.
     */
    public NumberItemClickListener clickListener;

    public NumberAdapter(Context context, List<String> numbers) {
        inflater = LayoutInflater.from(context);
        this.numbers = numbers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_number_row, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NumberViewHolder numberHolder = (NumberViewHolder) holder;

        String number = numbers.get(position);

        numberHolder.numberText.setText(number);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView numberText;
        public ImageView deleteButton;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txt_number);
            deleteButton = itemView.findViewById(R.id.btn_delete_number);
            // Only the delete icon gets the click handler, so tapping the number text does
            // nothing.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during removal or
                // pending layout, and the listener must check for that before indexing numbers.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface NumberItemClickListener {
        void onItemClick(View v, int position);
    }

}
