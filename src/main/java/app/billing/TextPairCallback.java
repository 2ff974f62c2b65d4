/*
 * Declares a callback that hands two strings to its implementer together.
 */
package app.billing;

public interface TextPairCallback {
    void showText(String text1, String text2);
}
