// Stand-in for a priority AsyncTask: f() runs on a background executor, q(), r() and p() on the
// main thread. The priorities are accepted; tasks run in the order they are given.
package i.a.a;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class a<Params, Progress, Result> {

    private final Handler main = new Handler(Looper.getMainLooper());

    public a(h_2 threadPriority, i_2 taskPriority) {
    }

    public static Executor k() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    @SafeVarargs
    public final void g(Executor executor, final Params... params) {
        q();
        executor.execute(() -> {
            final Result result = f(params);
            main.post(() -> p(result));
        });
    }

    protected void q() {
    }

    protected abstract Result f(Params... params);

    @SafeVarargs
    protected final void u(final Progress... values) {
        main.post(() -> r(values));
    }

    protected void r(Progress... values) {
    }

    protected void p(Result result) {
    }
}
