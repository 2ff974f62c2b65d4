package b.b.m.a;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** Stand-in for the obfuscated name of AndroidX DrawerArrowDrawable. */
public class d_2 extends DrawerArrowDrawable {

    public d_2(Context context) {
        super(context);
    }
}
