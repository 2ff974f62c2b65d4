/*
 * Holds ten int constants with contiguous values 0x7f100000 through 0x7f100009, ascending in
 * declaration order; as compile-time constants they are copied into every class that uses them, so
 * changing a value means recompiling those classes.
 */
package app.billing;

public final class PeriodIds {
    public static final int daily = 0x7f100000;
    public static final int days = 0x7f100001;
    public static final int days_free = 0x7f100002;
    public static final int monthly = 0x7f100003;
    public static final int months = 0x7f100004;
    public static final int mtrl_badge_content_description = 0x7f100005;
    public static final int weekly = 0x7f100006;
    public static final int weeks = 0x7f100007;
    public static final int yearly = 0x7f100008;
    public static final int years = 0x7f100009;
}
