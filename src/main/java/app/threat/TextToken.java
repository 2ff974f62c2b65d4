package app.threat;

public class TextToken {

    public String label;
    public String compactValue;
    public byte[] payload;

    public TextToken(int kind, String name, String text, String bytes) {

        label = name;
        // All whitespace is removed and the text lowercased, so "Ab C" becomes "abc". A null text
        // throws.
        compactValue = text.replaceAll("\\s+", "").toLowerCase();
        payload = bytes.getBytes();

    }

}
