package c.d.b.b.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's TaskExecutors: a is the main thread. */
public class j {

    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
