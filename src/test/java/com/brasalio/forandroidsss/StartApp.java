/*
 * Starts the app the way a launcher does and dumps what appears: it installs the store, asks the
 * package manager for this package's MAIN/LAUNCHER activity, builds that activity with the
 * launcher intent and runs the looper. It then prints the visible texts of the screen and of every
 * showing dialog, writes a PNG screenshot of each, and reports which activity the start opened
 * next. Native graphics mode makes drawing produce real pixels.
 */
package com.brasalio.forandroidsss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): opens the app as a phone's launcher does, prints the texts of
 * the first screen and writes screenshots of its windows to target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        StoreDevice.installStore();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; this fails if the manifest declares no launcher activity.
        String name = found.get(0).activityInfo.name;
        System.out.println("LAUNCHER -> " + name);
        launcher.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // Runs posted work so that dialogs opened during the start are shown before the dump.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== screen");
        print(activity.getWindow().getDecorView());
        // target/ must already exist, since FileOutputStream does not create folders.
        shot(activity.getWindow().getDecorView(), "target/start.png");
        int n = 0;
        // getShownDialogs also keeps dismissed dialogs, so only those still showing are dumped,
        // and n numbers only those.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
                shot(dialog.getWindow().getDecorView(), "target/start-dialog" + (n++) + ".png");
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints non-empty texts depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void shot(View view, String file) throws Exception {
        // Draws from the root so the whole window is captured; createBitmap throws if the root has
        // not been laid out to a non-zero size.
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + " " + root.getWidth() + "x" + root.getHeight());
    }
}
