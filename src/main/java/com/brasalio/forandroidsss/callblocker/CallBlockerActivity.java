/*
 * Lets the user choose a call-blocking mode and keep a list of numbers, storing both in the
 * "callblocker" shared preferences. CallReceiver and ScreeningService read these values back
 * through the static getters at the end of this class. On create it enables the blocking component
 * that fits the running Android version, asks for the missing permissions and, from Q on, the
 * call-screening role, then builds the screen. From Q on the full screen has the number list and
 * all five modes; older versions only offer allow-all and disallow-all. Each change to the list or
 * the mode is written back at once with commit.
 */
package com.brasalio.forandroidsss.callblocker;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ToolbarActivity;
import app.ui.numberlist.NumberAdapter;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CallBlockerActivity extends ToolbarActivity {

    /**
     * Working list of blocked numbers, handed to the adapter. Each add or remove must be followed
     * by a notify call and saveBlacklist. The stored values are loaded into it in onCreate only on
     * Q and later.
     */
    public List<String> blockedNumbers = new ArrayList<>();
    public NumberAdapter adapter;
    public EditText editText;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the permission batch sent by requestRequiredPermissions. If any one
        // entry is refused, the screen closes.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    finish();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the call-screening role request. Any result other than RESULT_OK, such
        // as the user declining, finishes the activity.
        if (requestCode == 2) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Collects the runtime permissions that are still missing and asks for them in one dialog
     * under code 1. From Q on it only checks READ_CONTACTS, and it starts the role prompt under
     * code 2 on every call. Below Q it checks READ_PHONE_STATE and, from O on, ANSWER_PHONE_CALLS
     * as well.
     */
    public final void requestRequiredPermissions() {
        ArrayList<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_CONTACTS);

            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
            startActivityForResult(intent, 2);
        } else {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED)
                    permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
            }
        }

        // Skipped when nothing is missing, so no empty request is sent and no code 1 result
        // arrives.
        if (!permissions.isEmpty())
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Q and later the full layout with the number list and all five modes is built. Older
        // versions take the reduced layout in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setContentView(R.layout.activity_call_blocker);
            setupToolbar();
            // Runs on every open, so the right blocking component is switched on before any
            // permission prompt appears.
            updateComponentStates();
            requestRequiredPermissions();

            // Filled from the stored set, so the rows follow that set's iteration order rather
            // than the order in which numbers were added.
            blockedNumbers = getBlacklist(this);

            // init the numbers list
            RecyclerView list = findViewById(R.id.list_numbers);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(layoutManager);
            adapter = new NumberAdapter(this, blockedNumbers);
            // Tapping a row removes the number at that position, animates the removal and saves
            // the shorter list at once.
            adapter.clickListener = (view, position) -> {
                blockedNumbers.remove(position);
                adapter.notifyItemRemoved(position);
                saveBlacklist();
            };
            list.setAdapter(adapter);

            //init the add button
            editText = findViewById(R.id.edit_number);
            Button addButton = findViewById(R.id.btn_add_number);
            addButton.setOnClickListener(view -> {
                String number = editText.getText().toString();
                // Empty input is ignored. A number that is already listed is not added again, but
                // the box is still cleared and the list saved. Numbers are kept exactly as typed
                // and matched as whole strings, so "555 1234" and "5551234" count as different
                // numbers.
                if (number.isEmpty())
                    return;
                if (!blockedNumbers.contains(number))
                    blockedNumbers.add(number);
                adapter.notifyDataSetChanged();
                saveBlacklist();
                editText.getText().clear();

                // Hides the keyboard after an add, using the window token of the tapped button.
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            });

            // init the block mode radio group
            RadioGroup radioGroup = findViewById(R.id.group_blocking_mode);
            // Maps each radio id to a stored mode code from 0 to 4, the codes the blocking classes
            // switch on. The switch below and both blocking classes must keep this same mapping.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.radio_allow_all:
                        setBlockingMode(0);
                        break;
                    case R.id.radio_disallow_all:
                        setBlockingMode(1);
                        break;
                    case R.id.radio_allow_contacts:
                        setBlockingMode(2);
                        break;
                    case R.id.radio_allow_list:
                        setBlockingMode(3);
                        break;
                    case R.id.radio_disallow_list:
                        setBlockingMode(4);
                        break;
                }
            });
            // Restores the saved choice. check fires the listener above, which writes the same
            // mode back. A stored value outside 0 to 4 leaves no button checked.
            switch (getBlockingMode(this)) {
                case 0: // allow all
                    radioGroup.check(R.id.radio_allow_all);
                    break;
                case 1: // disallow all
                    radioGroup.check(R.id.radio_disallow_all);
                    break;
                case 2: // allow contacts only
                    radioGroup.check(R.id.radio_allow_contacts);
                    break;
                case 3: // allow listed numbers only
                    radioGroup.check(R.id.radio_allow_list);
                    break;
                case 4: // block listed numbers
                    radioGroup.check(R.id.radio_disallow_list);
                    break;
            }

        } else {

            // Below Q the reduced layout is used and no number list is set up, so blockedNumbers
            // stays empty on this path.
            setContentView(R.layout.activity_call_blocker_truncated);
            setupToolbar();
            updateComponentStates();
            requestRequiredPermissions();


            // init the block mode radio group
            RadioGroup radioGroup = findViewById(R.id.group_blocking_mode);
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.radio_allow_all:
                        setBlockingMode(0);
                        break;
                    case R.id.radio_disallow_all:
                        setBlockingMode(1);
                        break;
                }
            });
            // A stored mode other than 0 or 1 leaves no radio button checked here, yet
            // CallReceiver still acts on it.
            switch (getBlockingMode(this)) {
                case 0: // allow all
                    radioGroup.check(R.id.radio_allow_all);
                    break;
                case 1: // disallow all
                    radioGroup.check(R.id.radio_disallow_all);
                    break;
            }
        }
    }

    /**
     * commit writes synchronously, so the new mode is on disk before this method returns.
     */
    public final void setBlockingMode(int mode) {
        SharedPreferences sp = getSharedPreferences("callblocker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("mode", mode);
        editor.commit();
    }

    /**
     * Picks the blocking component for the running version. Up to N it only enables the receiver.
     * On O and P it enables the receiver and disables the screening service. From Q on it enables
     * the service and disables the receiver. DONT_KILL_APP keeps the app process running while a
     * state changes.
     */
    public final void updateComponentStates() {
        PackageManager packageManager = getPackageManager();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // phone call receiver
            ComponentName receiver = new ComponentName(this, CallReceiver.class);
            packageManager.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else {

            // screening service
            ComponentName screening = new ComponentName(this, ScreeningService.class);
            ComponentName receiver = new ComponentName(this, CallReceiver.class);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // screening service
                packageManager.setComponentEnabledSetting(screening,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                // phone call receiver
                packageManager.setComponentEnabledSetting(receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                // screening service
                packageManager.setComponentEnabledSetting(screening,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                // phone call receiver
                packageManager.setComponentEnabledSetting(receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    public final void saveBlacklist() {
        SharedPreferences sp = getSharedPreferences("callblocker", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // SharedPreferences holds string sets, so the list is copied into one and its order is
        // lost.
        Set<String> numbers = new HashSet<>(blockedNumbers);
        editor.putStringSet("blacklist", numbers);
        editor.commit();
    }

    // get the list of contacts phone numbers
    public static List<String> getContactNumbers(Context context) {
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        List<String> contacts = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Cursor people = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // A null cursor yields an empty list.
        if (people != null) {
            try {
                HashSet<String> set = new HashSet<>();
                int numberIndex = people.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (people.moveToNext()) {
                    String number = people.getString(numberIndex);
                    // Only spaces are removed; dashes, brackets and prefixes stay. For example, a
                    // contact saved as "555-1234" does not match an incoming "5551234".
                    String numberString = number.replace(" ", "");
                    // The set drops numbers shared by several contacts. The list keeps the first
                    // occurrence of each, in the name order set by the query.
                    if (!set.contains(numberString)) {
                        contacts.add(numberString);
                        set.add(numberString);
                    }
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                people.close();
            }

        }
        return contacts;
    }

    public static List<String> getBlacklist(Context context) {
        SharedPreferences sp = context.getSharedPreferences("callblocker", Context.MODE_PRIVATE);
        // Builds a new list on each call, from the stored set or from an empty set when nothing
        // has been saved yet.
        return new ArrayList<>(sp.getStringSet("blacklist", new HashSet<>()));
    }

    public static int getBlockingMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("callblocker", Context.MODE_PRIVATE);
        // Defaults to 0, which lets every call ring, until a mode is saved.
        return sp.getInt("mode", 0);
    }
}
