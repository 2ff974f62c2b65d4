package com.brasalio.forandroidsss.callblocker;

import android.telecom.Call;
import android.telecom.CallScreeningService;

/**
 * Blocking path used from Q on; it applies the same mode rules as CallReceiver. A call that is
 * not rejected is allowed at once, so it rings without waiting for the screening timeout.
 */
public class ScreeningService extends CallScreeningService {

    /**
     * Rejects the call and skips the missed call notification, so the user sees no trace of it.
     */
    public final void rejectCall(Call.Details details) {
        CallResponse.Builder responseBuilder = new CallResponse.Builder();
        responseBuilder.setDisallowCall(true);
        responseBuilder.setRejectCall(true);
        responseBuilder.setSkipNotification(true);
        this.respondToCall(details, responseBuilder.build());
    }

    @Override
    public void onScreenCall(Call.Details details) {
        //determine whether to allow the call
        // A withheld number comes with no handle.
        String number = details.getHandle() == null ? null : details.getHandle().getSchemeSpecificPart();
        int mode = CallBlockerActivity.getBlockingMode(this);
        switch (mode) {
            case 1: // disallow all
                rejectCall(details);
                break;
            case 4: // block listed numbers
                if (CallBlockerActivity.getBlacklist(this).contains(number))
                    rejectCall(details);
                else
                    respondToCall(details, new CallResponse.Builder().build());
                break;
            case 3: // allow listed numbers only
                if (number != null && !CallBlockerActivity.getBlacklist(this).contains(number))
                    rejectCall(details);
                else
                    respondToCall(details, new CallResponse.Builder().build());
                break;
            case 2: // allow contacts only
                if (number != null && !CallBlockerActivity.getContactNumbers(this).contains(number))
                    rejectCall(details);
                else
                    respondToCall(details, new CallResponse.Builder().build());
                break;
            default: // mode 0 and unknown values let every call ring
                respondToCall(details, new CallResponse.Builder().build());
                break;
        }
    }

}
