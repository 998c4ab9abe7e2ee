package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briderel.contansts.AppConstants;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.BackendServer;

/** Test helpers: the backend stand-in on a free port, and waiting for replies. */
public final class AppTest {
    private AppTest() {
    }

    /** Starts the stand-in and points the app at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer(0).start();
        AppConstants.SERVER_URL = backend.url("");
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
