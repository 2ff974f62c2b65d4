/*
 * Hangs up incoming calls from the phone-state broadcast, which is the path updateComponentStates
 * enables below Q. On a RINGING state it reads the mode saved by CallBlockerActivity. Depending on
 * that mode, it compares the caller's number with the saved list or with the contact numbers. Mode
 * 0 and unknown values let the call ring.
 */
package com.brasalio.forandroidsss.callblocker;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import app.phone.internal.telephony.ITelephony;

import java.lang.reflect.Method;

public class CallReceiver extends BroadcastReceiver {

    /**
     * From P on the call is ended through TelecomManager. Earlier versions call the hidden
     * getITelephony method through reflection and then call endCall on the interface it returns.
     * Any exception, including a missing permission, is caught and ignored, and the call keeps
     * ringing.
     */
    @SuppressLint("MissingPermission")
    public void endCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.endCall();
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Method getITelephony = tm.getClass().getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                ITelephony telephonyService = (ITelephony) getITelephony.invoke(tm);
                telephonyService.endCall();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

            // A broadcast without a state is ignored. The number can be null, for example for a
            // withheld caller; modes 2 to 4 then let the call ring, while mode 1 still ends it.
            if (state == null) return;

            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                // block the call according to the current mode
                int mode = CallBlockerActivity.getBlockingMode(context);
                switch (mode) {
                    case 1: // disallow all
                        endCall(context);
                        break;
                    case 4: // block listed numbers
                        // The number must match a saved entry exactly, including its format.
                        if (number != null && CallBlockerActivity.getBlacklist(context).contains(number))
                            endCall(context);
                        break;
                    case 3: // allow listed numbers only
                        // Mode 3 uses the same saved list as an allow list, so any number missing
                        // from it is ended.
                        if (number != null && !CallBlockerActivity.getBlacklist(context).contains(number))
                            endCall(context);
                        break;
                    case 2: // allow contacts only
                        // The full contact list is read on every ringing call. Contact numbers
                        // have only their spaces removed before they are compared.
                        if (number != null && !CallBlockerActivity.getContactNumbers(context).contains(number))
                            endCall(context);
                        break;
                }
            }
        }
    }

}
