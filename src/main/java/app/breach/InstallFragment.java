/*
 * Second breach screen: its button opens a fixed app listing in the Play Store app and then closes
 * the hosting activity.
 */
package app.breach;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.antihak.protection.R;

public class InstallFragment extends Fragment {

    public Button installButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_checker2, container, false);

        installButton = view.findViewById(R.id.btn_install);
        installButton.setOnClickListener(v -> {

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.personal.example.notebook"));
            // Pinning the package means resolveActivity returns null when the Play Store app is
            // missing, and no browser fallback is tried.
            intent.setPackage("com.android.vending");

            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

                startActivity(intent);

            }

            // finish runs whether or not the store opened, so each press ends the activity.
            getActivity().finish();

        });

        return view;

    }

}
