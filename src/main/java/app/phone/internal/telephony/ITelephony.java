/*
 * Declares a single method, endCall, which returns a boolean.
 */
package app.phone.internal.telephony;

/** The hidden telephony interface CallReceiver reaches by reflection to end a ringing call. */
public interface ITelephony {

    boolean endCall();
}
