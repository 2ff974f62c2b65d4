package app.threat;

public class TextToken {

    public String label;
    public String compactValue;
    public byte[] payload;

    public TextToken(int code, String alias, String value, String metadata) {

        label = alias;
        // All whitespace is removed and the text lowercased, so "Ab C" becomes "abc". A null value
        // throws.
        compactValue = value.replaceAll("\\s+", "").toLowerCase();
        payload = metadata.getBytes();

    }

}
