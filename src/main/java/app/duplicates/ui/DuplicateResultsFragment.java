/*
 * Builds the duplicate-search results screen, made of a list of duplicate groups backed by a
 * DuplicateGroupAdapter, a total-size label and a delete button. This class fills none of the
 * adapter's groups, sets no label text and gives the button no click action. All three are reached
 * through its public fields, which hold views only after onCreateView has run.
 */
package app.duplicates.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.duplicatesearch.DuplicateSearch1Activity;

public class DuplicateResultsFragment extends Fragment {

    public Button deleteButton;
    public TextView totalSizeText;

    public RecyclerView duplicatesList;
    public DuplicateGroupAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_duplicate_search2, container, false);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);

        // The toolbar is optional. When it is present, the result of getActivity() must be a
        // DuplicateSearch1Activity or the cast throws.
        if (toolbar != null) {
            ((DuplicateSearch1Activity)getActivity()).setSupportActionBar(toolbar);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((DuplicateSearch1Activity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        totalSizeText = view.findViewById(R.id.txt_total_size);

        duplicatesList = view.findViewById(R.id.duplicates_file_list);
        // The default item animator is a SimpleItemAnimator, so the cast below holds. With change
        // animations off, an expand or collapse rebinds the group row in place instead of
        // cross-fading two copies of it.
        duplicatesList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) duplicatesList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The activity is the adapter's context and supplies both the inflater and the resources
        // used for thumbnails.
        adapter = new DuplicateGroupAdapter(getActivity());
        duplicatesList.setAdapter(adapter);

        deleteButton = view.findViewById(R.id.btn_delete_files);

        return view;
    }

}
