/*
 * Attaches a callback that ignores success and logs the failure's throwable at error level under
 * the given tag. The callback runs on the direct executor, so it runs on the thread that completes
 * the future, or at once if the future is already done.
 */
package app.core.util;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * Logs a future's failure under a tag.
 */
public final class FutureLogger {

    public static <T> void logFailures(ListenableFuture<T> future, String tag) {
        Futures.addCallback(future, new FutureCallback<T>() {
            @Override
            public void onSuccess(T result) {
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(tag, "Failed", t);
            }
        }, MoreExecutors.directExecutor());
    }
}
