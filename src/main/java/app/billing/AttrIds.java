/*
 * Collects the ids of the status bar, default trial, default premium and accent colour theme
 * attributes as constants of the billing package.
 */
package app.billing;

import com.antihak.protection.R;

/** The theme attributes the billing screen reads. */
public final class AttrIds {
    public static final int billing_status_bar = R.attr.billing_status_bar;
    public static final int billing_default_trial = R.attr.billing_default_trial;
    public static final int billing_default_premium = R.attr.billing_default_premium;
    public static final int colorAccent = R.attr.colorAccent;
}
