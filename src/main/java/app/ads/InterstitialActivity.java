package app.ads;

/** Base of the result screens. */
public class InterstitialActivity extends ToolbarActivity {
}
