package tellezo.com.cloudmeservice;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGenerator;
import tellezo.com.cloudmeservice.utils.sharedpreference.SharedPreferenceSingleTon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on a free port with its sample data and points the app at it.
 */
public class TestServer extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0, "stubs/api-server/sample-data.json");
        useBaseUrl("");
        SharedPreferenceSingleTon.getInstance().setValue("LOCATION_CODE", "100");
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Points the app at a path of the server, e.g. one the server does not know. */
    public void useBaseUrl(String path) {
        SharedPreferenceSingleTon.getInstance().setValue(ServiceGenerator.BASE_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path);
    }

    /** Runs the main looper, where replies and printer messages arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
