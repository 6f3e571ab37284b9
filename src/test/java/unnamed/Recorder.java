/*
 * A test double for ResponseCallback. Each callback appends its name to calls, and the three
 * outcomes also count down a latch, so await() returns once the request has ended.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.appsfoundry.scoop.model.util.ApiFailureMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Records what a ResponseCallback is told, in order, and waits for its last call.
 */
class Recorder<T> implements ResponseCallback<T> {
    /**
     * A thread-safe list, since the callbacks may run on a different thread from the test that
     * reads it.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * The count is one, and only outcomes count it down, never onFinish, so await returns after
     * the full finish-then-outcome sequence.
     */
    final CountDownLatch done = new CountDownLatch(1);
    volatile int code;
    volatile T payload;
    volatile ApiFailureMessage error;

    Recorder<T> await() throws InterruptedException {
        // Fails the test instead of hanging when no outcome arrives within 10 seconds.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return this;
    }

    @Override
    public void onFinish() {
        calls.add("finish");
    }

    @Override
    public void onError(int responseCode, ApiFailureMessage errorResponse) {
        code = responseCode;
        error = errorResponse;
        calls.add("error");
        done.countDown();
    }

    @Override
    public void onSuccess(int responseCode, T payload) {
        code = responseCode;
        this.payload = payload;
        calls.add("success");
        done.countDown();
    }

    @Override
    public void onFailure(Call<?> call, Throwable t) {
        // Leaves code at 0, so a test that sees 0 after await knows that no answer was read.
        calls.add("failure");
        done.countDown();
    }
}
