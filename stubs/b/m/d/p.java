package b.m.d;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the obfuscated name of AndroidX FragmentActivity; k() is its fragment manager. */
public class p extends AppCompatActivity {

    public c0 k() {
        return new c0(getSupportFragmentManager());
    }
}
