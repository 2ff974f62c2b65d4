/*
 * Exercises the call blocker: the activity's number list and mode radio buttons, and the two paths
 * that block calls, `ScreeningService` and `CallReceiver`. The activity writes the blacklist and
 * mode that both paths read. The second test writes them straight into the "callblocker" shared
 * preferences and checks that both paths make the same decision for every mode and caller. The
 * contacts provider is replaced by a one-row cursor before each lookup.
 */
package com.brasalio.forandroidsss.callblocker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.CallDetailsBuilder;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void addAndRemoveNumbersAndChooseMode() {
        CallBlockerActivity activity = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        Button add = activity.findViewById(R.id.btn_add_number);
        // The empty entry and the second "555" are both ignored, so only two distinct numbers
        // remain, in the order they were added.
        for (String number : new String[] {"555", "", "777", "555"}) {
            activity.editText.setText(number);
            add.performClick();
        }
        assertEquals(List.of("555", "777"), activity.blockedNumbers);
        // The stored blacklist is compared as a set because its order is not kept; the activity's
        // list keeps insertion order.
        assertEquals(Set.of("555", "777"), Set.copyOf(CallBlockerActivity.getBlacklist(activity)));

        RecyclerView list = activity.findViewById(R.id.list_numbers);
        // Idling lays out the list so the holder at position 0 exists before its delete button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete_number).performClick();
        assertEquals(List.of("777"), CallBlockerActivity.getBlacklist(activity));

        ((RadioButton) activity.findViewById(R.id.radio_disallow_list)).performClick();
        // The "disallow list" radio button stores mode 4, the same mode the table below expects to
        // block only a listed number.
        assertEquals(4, CallBlockerActivity.getBlockingMode(activity));
    }

    /** Which of a listed, an unlisted, a contact's and a withheld number each mode blocks. */
    @Test
    public void modesBlockTheSameCallsInReceiverAndScreeningService() {
        // The columns are a listed number, an unlisted one, a contact's and a withheld (null) one.
        // Each row of `blocked` gives one mode's expected result per column, with X meaning
        // blocked. For example, mode 3 ".XX." blocks 999 and 123 but lets 555 and the withheld
        // call through.
        String[] numbers = {"555", "999", "123", null};
        String[] blocked = {"....", "XXXX", "XX..", ".XX.", "X..."};
        ScreeningService service = Robolectric.buildService(ScreeningService.class).create().get();
        // The count is kept in an array so the anonymous receiver can change it.
        int[] ended = {0};
        CallReceiver receiver = new CallReceiver() {
            @Override
            public void endCall(Context c) {
                ended[0]++;
            }
        };
        for (int mode = 0; mode < blocked.length; mode++) {
            context.getSharedPreferences("callblocker", 0).edit()
                    .putInt("mode", mode).putStringSet("blacklist", Set.of("555")).commit();
            for (int i = 0; i < numbers.length; i++) {
                boolean block = blocked[mode].charAt(i) == 'X';
                String what = "mode " + mode + " number " + numbers[i];

                // The contact row holds "12 3" with a space, so the expectations for "123" hold
                // only if the lookup matches it as a contact despite the space.
                contacts("12 3");
                Call.Details details = CallDetailsBuilder.newBuilder()
                        .setHandle(numbers[i] == null ? null : Uri.fromParts("tel", numbers[i], null)).build();
                service.onScreenCall(details);
                // The response is filtered by this call's details object, so a response left over
                // from an earlier call cannot pass; if there is no response for this call, `get`
                // throws.
                assertEquals(what, block, shadowOf(service).getLastRespondToCallInput()
                        .filter(r -> r.getCallDetails() == details).get().getCallResponse().getDisallowCall());

                // A fresh cursor is set before the receiver's lookup so it does not read the one
                // the service already used.
                contacts("12 3");
                int before = ended[0];
                receiver.onReceive(context, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                        .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, numbers[i]));
                assertEquals(what, block, ended[0] > before);
            }
        }
    }

    private void contacts(String number) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][] {{number}});
        shadowOf(context.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
    }
}
