package stubserver;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Log-in, sign-up, profile, forms, e-mail share and analytics. */
public class AccountTest extends ServerTestBase
{
    static final String GENDER = "91611afc-d1e8-11e4-bd69-04011b82fe01";

    @Test
    public void loginChecksPasswordAndSessionIsReadBack() throws Exception
    {
        assertEquals("2010", post("/login/?" + K + "&os_id=1", K + "&email=ann@mail.test&password=wrong").getString("error_code"));
        String code = login("ann@mail.test", "ann12345");
        JSONObject profile = get("/profile/?" + K + "&code=" + code).getJSONObject("results");
        assertEquals("7001", profile.getString("user_id"));
        assertEquals("Female", profile.getJSONObject("info").getJSONObject("signup_info").getString(GENDER));
        assertEquals("2013", get("/profile/?" + K + "&code=unknown").getString("error_code"));
        assertEquals("2012", get("/profile/?" + K + "&code=").getString("error_code"));
    }

    @Test
    public void signupThenLoginAndDuplicateIsRefused() throws Exception
    {
        String form = K + "&email=cara@mail.test&password=pw123456&name=Cara&gender=f";
        JSONObject res = post("/signup/", form).getJSONObject("results");
        assertEquals("f", res.getString("gender"));
        assertEquals("2002", post("/signup/", form).getString("error_code"));
        assertEquals("2005", post("/signup/", K + "&email=nomail&password=x").getString("error_code"));
        assertEquals(res.getString("user_id"), get("/profile/?" + K + "&code=" + login("cara@mail.test", "pw123456")).getJSONObject("results").getString("user_id"));
    }

    @Test
    public void firstTimeCampusUserCompletesAndEditsProfile() throws Exception
    {
        JSONObject first = post("/login/?" + K + "&os_id=1", K + "&email=ben@mail.test&password=ben12345").getJSONObject("results");
        assertEquals("1", first.getString("first_time"));
        String data = URLEncoder.encode("{\"email\":\"ben@mail.test\",\"" + GENDER + "\":\"Male\",\"73561ce8-e7e5-11e4-8a67-04011b82fe01\":[\"Music\"]}", StandardCharsets.UTF_8);
        String code = post("/signup2/", K + "&applayout_id=142468686313006&data=" + data).getJSONObject("results").getString("code");
        String edit = URLEncoder.encode("{\"" + GENDER + "\":\"Female\"}", StandardCharsets.UTF_8);
        assertEquals("0", post("/profile/edit/", K + "&applayout_id=142468686313006&code=" + code + "&data=" + edit).getString("error_code"));
        JSONObject again = post("/login/?" + K + "&os_id=1", K + "&email=ben@mail.test&password=ben12345").getJSONObject("results");
        assertEquals("0", again.getString("first_time"));
        assertEquals("Female", again.getJSONObject("info").getJSONObject("signup_info").getString(GENDER));
        assertEquals("2013", post("/profile/edit/", K + "&code=gone&data=" + edit).getString("error_code"));
    }

    @Test
    public void formsMailsAndAnalyticsAreKept() throws Exception
    {
        assertEquals("Male", get("/form/?applayout_id=142468686313006&" + K + "&r=0").getJSONObject("results").getJSONArray("form_list").getJSONObject(3).getJSONArray("options").getString(0));
        assertEquals("0", post("/form/received/", K + "&code=&name=Dan&email=dan@mail.test&message=Hello").getString("error_code"));
        assertEquals("Hello", StubServer.store().forms().get(0).getJSONObject("fields").getString("message"));
        assertEquals("2005", post("/form/received/", K + "&name=Dan&email=dan").getString("error_code"));
        assertEquals("3005", post("/form/received/", K + "&code=").getString("error_code"));
        String code = login("ann@mail.test", "ann12345");
        assertEquals("0", post("/share/email/", K + "&code=" + code + "&item=1001&email=eve@mail.test&text=Look").getString("error_code"));
        assertEquals("eve@mail.test", StubServer.store().messages().get(0).getString("to"));
        assertEquals("2013", post("/share/email/", K + "&code=old&item=1001&email=eve@mail.test&text=Look").getString("error_code"));
        assertEquals("0", get("/forgetpass/?" + K + "&email=ann@mail.test").getString("error_code"));
        assertEquals("2004", get("/forgetpass/?" + K + "&email=nobody@mail.test").getString("error_code"));
        String track = URLEncoder.encode(Base64.getEncoder().encodeToString("[{\"id\":\"1001\",\"code\":\"view\"}]".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        String ana = base() + "/analytic/activity/reciever/raw/impression/?" + K;
        assertEquals("0", new JSONObject(fetch(ana, K + "&track_data_base64=" + track)).getString("error_code"));
        assertEquals("view", StubServer.store().analytics().get(0).getJSONArray("events").getJSONObject(0).getString("code"));
        assertEquals("4001", new JSONObject(fetch(ana, K + "&track_data_base64=%25%25")).getString("error_code"));
    }
}
