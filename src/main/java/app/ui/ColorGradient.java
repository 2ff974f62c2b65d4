package app.ui;

import android.graphics.Color;

public class ColorGradient {
    public final int startColor, endColor;
    public final float[] startCartesian, endCartesian; // Cartesian equivalents are calculated from H, S, V values.

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        float[] hsv = new float[3]; // First it's filled with the actual H/S/V values.
        Color.colorToHSV(this.startColor, hsv);
        this.startCartesian = hsvToCartesian(hsv);

        hsv = new float[3];
        Color.colorToHSV(this.endColor, hsv);
        this.endCartesian = hsvToCartesian(hsv);
    }

    /**
     * Blending through Cartesian hue/saturation makes hues wrap correctly. Hues 350 and 10 at
     * equal saturation meet at hue 0, not 180, though the midpoint's saturation shrinks to about
     * cos 10° of the original.
     */
    public int interpolate(float fraction) {
        // Out-of-range fractions return the exact endpoint colors, alpha included. In-between
        // results from HSVToColor are always opaque.
        if (fraction <= 0.0f) return startColor;
        else if (fraction >= 1.0f) return endColor;

        float[] computed = new float[3];

        for (int i = 0; i < 3; i++) {
            computed[i] = startCartesian[i] + (endCartesian[i] - startCartesian[i]) * fraction; // Linearly interpolating between Cartesian Coords instead of H/S/V.
        }

        // Converting the interpolated values to polar form.
        float saturation = (float) Math.sqrt(computed[0] * computed[0] + computed[1] * computed[1]); // Length / Radius of the polar representation (maintains the S).
        // Near the centre the angle is meaningless, so grey blends get hue 0.
        float hue = saturation < 0.001f ? 0.0f :
                (float) (Math.atan2(computed[1] / saturation, computed[0] / saturation) * 180 / Math.PI);

        // atan2 yields -180..180 degrees, so negative values are shifted into 0..360.
        if (hue < 0) hue += 360.0f;

        float[] polar = { hue, saturation, computed[2] };
        return Color.HSVToColor(polar);
    }

    public static float[] hsvToCartesian(float[] hsv) {
        float[] cartesian = new float[3];
        // For example, H=90 and S=0.5 map to (0, 0.5, V).
        double radians = hsv[0] * Math.PI / 180; // Converting H into Radians

        // Placing the S along a circle with radius = S and angle = H
        cartesian[0] = (float) Math.cos(radians) * hsv[1]; // X
        cartesian[1] = (float) Math.sin(radians) * hsv[1]; // Y
        cartesian[2] = hsv[2]; // Z -> V

        return cartesian;
    }

}
