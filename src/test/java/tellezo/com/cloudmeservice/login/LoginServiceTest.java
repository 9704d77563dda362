/*
 * Calls the login service's endpoints directly against the TestServer rule. It checks that
 * register succeeds and that login returns a token both with and without a MAC argument, and 401
 * for a wrong password. It then checks that the sub-categories of category 1 come back in order.
 * Each call uses execute(), so it blocks the test thread until the reply arrives.
 */
package tellezo.com.cloudmeservice.login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;
import tellezo.com.cloudmeservice.TestServer;
import tellezo.com.cloudmeservice.login.retrofitWebService.LoginService;
import tellezo.com.cloudmeservice.sales.models.test.ProductSubCategory;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGenerator;
import tellezo.com.cloudmeservice.utils.serverconnection.ServiceGeneratorGSon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void registerLoginAndSubCategories() throws Exception {
        // The service is given a bare "Bearer " prefix with no token after it.
        LoginService service = ServiceGenerator.createService(LoginService.class, "Bearer ");

        assertTrue(service.register("Sam", "sam@example.com", "pass1234", "pass1234").execute().isSuccessful());
        Response<String> login = service.login("{\"email\":\"sam@example.com\",\"password\":\"pass1234\"}").execute();
        assertEquals(200, login.code());
        // The body is a raw String, so the token is checked as a substring, not parsed.
        assertTrue(login.body().contains("\"token\""));
        Response<String> withMac = service.login("{\"email\":\"sam@example.com\",\"password\":\"pass1234\"}", "AA:BB").execute();
        assertTrue(withMac.body().contains("\"token\""));
        assertEquals(401, service.login("{\"email\":\"sam@example.com\",\"password\":\"wrong\"}").execute().code());

        List<String> names = new ArrayList<>();
        // A second service from ServiceGeneratorGSon, because this body is iterated as
        // ProductSubCategory objects instead of being read as text.
        for (ProductSubCategory subCategory : ServiceGeneratorGSon.createService(LoginService.class, "Bearer ")
                .getproductSubCategory("1").execute().body()) {
            names.add(subCategory.getName());
        }
        assertEquals(Arrays.asList("Soft Drinks", "Juices", "Water"), names);
    }
}
