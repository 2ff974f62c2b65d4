/*
 * Checks that ColorGradient clamps its fraction to the range 0 to 1 and blends hue along the
 * shorter arc of the circle. The midpoint hue must lie within 1 degree of 0.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorGradientTest {

    @Test
    public void interpolatesThroughTheShorterWayRoundTheHueCircle() {
        int start = Color.HSVToColor(new float[]{350f, 1f, 1f});
        int end = Color.HSVToColor(new float[]{10f, 1f, 1f});
        ColorGradient gradient = new ColorGradient(start, end);

        assertEquals(start, gradient.interpolate(0f));
        assertEquals(start, gradient.interpolate(-1f));
        assertEquals(end, gradient.interpolate(1f));
        assertEquals(end, gradient.interpolate(2f));

        float[] hsv = new float[3];
        Color.colorToHSV(gradient.interpolate(0.5f), hsv);
        // Hues 350 and 10 meet at red (0), not at cyan (180).
        assertEquals(0f, Math.min(hsv[0], 360f - hsv[0]), 1f);
        // The expected midpoint saturation is cos 10°, about 0.985: the length of the average of
        // two unit hue vectors 10° either side of red. So the blend does not keep full saturation.
        assertEquals(Math.cos(Math.toRadians(10)), hsv[1], 0.01);
        assertEquals(1f, hsv[2], 0.01f);
    }
}
