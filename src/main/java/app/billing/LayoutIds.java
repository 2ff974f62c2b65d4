/*
 * Re-exports the two layout resource ids as constants of the billing package.
 */
package app.billing;

import com.antihak.protection.R;

/** The layouts of the billing screen and its exit dialog. */
public final class LayoutIds {
    public static final int activity_billing = R.layout.activity_billing;
    public static final int dialog_exit_trial = R.layout.dialog_exit_trial;
}
