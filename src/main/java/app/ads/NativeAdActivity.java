package app.ads;

/** Base of the scan screens. */
public class NativeAdActivity extends ToolbarActivity {
}
