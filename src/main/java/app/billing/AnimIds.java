/*
 * Copies the two slide animation resource ids into constants of the billing package.
 */
package app.billing;

import com.antihak.protection.R;

/** The animations of the billing screens' transitions. */
public final class AnimIds {
    public static final int from_right = R.anim.from_right;
    public static final int to_left = R.anim.to_left;
}
