/*
 * Base activity that makes the layout's toolbar the support action bar and makes its home arrow
 * finish the screen. setupToolbar and both colour setters look the toolbar up by id, so they only
 * work after setContentView has put it in the layout.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.antihak.protection.R;

/**
 * Base of the screens with a toolbar: the layout's toolbar is the action bar, its back arrow
 * closes the screen, and running tells worker threads that the screen is still there.
 */
public class ToolbarActivity extends AppCompatActivity {

    /** Set by the screens' worker threads; cleared when the screen goes away. */
    public volatile boolean running;

    public void setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is hidden, so the toolbar shows only the back arrow and whatever the
            // layout places in it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setToolbarColor(String color) {
        // Accepts any string Color.parseColor understands, such as "#RRGGBB"; any other string
        // throws IllegalArgumentException.
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(color));
    }

    public void setNavigationIconColor(String color) {
        Drawable icon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
        if (icon != null) {
            // SRC_ATOP tints the arrow's pixels and keeps its shape; with no navigation icon
            // nothing changes.
            icon.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the super call, so worker threads that poll it stop touching the views of
        // a screen that is being destroyed.
        running = false;
        super.onDestroy();
    }
}
