/*
 * parse does not check the leading P or the order of parts; it pulls out every number-and-unit
 * pair and stores each number in the field for that unit.
 */
package app.billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO-8601 period as the store gives it ("P1W", "P3D", "P1Y6M"); weeks are kept as weeks. An
 * empty text gives all zero.
 */
public class Period {
    public int years, months, weeks, days;

    public static Period parse(String text) {
        Period period = new Period();
        // Each match is a run of digits followed by one unit letter. "P1Y6M" gives years 1 and
        // months 6. A repeated unit keeps its last value, and a number too large for an int throws
        // NumberFormatException.
        Matcher matcher = Pattern.compile("(\\d+)([YMWD])").matcher(text);
        while (matcher.find()) {
            int value = Integer.parseInt(matcher.group(1));
            switch (matcher.group(2)) {
                case "Y":
                    period.years = value;
                    break;
                case "M":
                    period.months = value;
                    break;
                case "W":
                    period.weeks = value;
                    break;
                // The pattern only allows Y, M, W or D, so this branch only receives D.
                default:
                    period.days = value;
            }
        }
        return period;
    }
}
