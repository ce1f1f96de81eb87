package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** Comments, status, wallet, coupon and reward use, share link, QR scans and member cards. */
public class ActionsTest extends ServerTestBase
{
    static JSONObject status(String item, String code) throws Exception
    {
        return get("/status/?" + K + "&items=" + item + "&code=" + code).getJSONArray("results").getJSONObject(0);
    }

    @Test
    public void commentsArePostedListedAndOnlyTheirAuthorDeletes() throws Exception
    {
        String ann = login("ann@mail.test", "ann12345"), ben = login("ben@mail.test", "ben12345");
        assertEquals("0", post("/comment/add/?" + K + "&item=1001&r=0", K + "&code=" + ann + "&item=1001&message=Great%2Bnews").getString("error_code"));
        JSONObject c = get("/comment/?" + K + "&item=1001&r=0").getJSONObject("results").getJSONArray("comment_list").getJSONObject(0);
        assertEquals("Great+news", c.getString("message"));
        assertEquals(7001L, c.getLong("user_id"));
        assertEquals("3002", post("/comment/add/?" + K + "&item=1001", K + "&code=" + ann + "&item=1001&message=").getString("error_code"));
        assertEquals("3004", get("/comment/delete/?" + K + "&item=1001&code=" + ben + "&comment=" + c.getInt("id")).getString("error_code"));
        assertEquals("0", get("/comment/delete/?" + K + "&item=1001&code=" + ann + "&comment=" + c.getInt("id")).getString("error_code"));
        assertEquals(0, get("/comment/?" + K + "&item=1001&r=0").getJSONObject("results").getJSONArray("comment_list").length());
    }

    @Test
    public void walletTogglesAndIsReadBack() throws Exception
    {
        String code = login("ann@mail.test", "ann12345");
        assertEquals("wallet", get("/action/wallet/?" + K + "&item=1102&code=" + code).getJSONObject("results").getString("msg"));
        assertTrue(status("1102", code).getBoolean("is_wallet"));
        assertEquals("1102", ListsTest.ids(get("/wallet/?" + K + "&r=0&code=" + code + "&applayout_id=2019"), "item_list"));
        assertEquals("1102", ListsTest.ids(get("/applayout/list/?" + K + "&r=0&code=" + code + "&applayout_id=142484334613080&tab=3"), "item_list"));
        assertEquals("3401", get("/action/wallet/?" + K + "&item=1102&code=" + code).getJSONObject("results").getString("code"));
        assertFalse(status("1102", code).getBoolean("is_wallet"));
        assertEquals("2013", get("/action/wallet/?" + K + "&item=1102&code=expired").getString("error_code"));
    }

    @Test
    public void couponUseGivesCodeOnceThenRefuses() throws Exception
    {
        String code = login("ann@mail.test", "ann12345");
        String use = "/redeem/coupon/button/use/?" + K + "&timestamp=1&code=" + code + "&item=";
        JSONObject used = get(use + "1101");
        assertEquals("3506", used.getString("error_code"));
        assertEquals("BEAN10-7001", used.getJSONObject("results").getString("code"));
        assertFalse(status("1101", code).getJSONObject("redeem").getBoolean("is_use"));
        assertEquals("3514", get(use + "1101").getString("error_code"));
        assertEquals("3506", get(use + "1102").getString("error_code"));
        assertEquals("3516", get(use + "1102").getString("error_code"));
        assertEquals("3515", get(use + "1104").getString("error_code"));
        assertEquals("3599", get(use + "1001").getString("error_code"));
        assertEquals("2012", get("/redeem/coupon/button/use/?" + K + "&item=1101&code=").getString("error_code"));
        assertTrue(get("/share/facebook/?" + K + "&code=" + code + "&item=1101").getJSONObject("results").getString("url").contains("item=1101"));
    }

    @Test
    public void qrScanChecksCodeAndAddsStamps() throws Exception
    {
        String code = login("ann@mail.test", "ann12345");
        String key = StubServer.data.qrKey;
        String check = ActionRoutes.md5(key.substring(0, 16) + "STAMP-BEAN" + key.substring(16, 32));
        JSONObject scan = get("/qr/scan/?" + K + "&code=" + code + "&check_code=" + check + "&qr=STAMP-BEAN");
        assertEquals("1201", scan.getJSONObject("results").getString("id"));
        assertEquals("1 of 6 stamps", scan.getJSONObject("results").getString("status_text"));
        assertEquals(1, status("1201", code).getJSONArray("collect_list").getJSONObject(0).getInt("user_stamp"));
        assertEquals("3701", get("/qr/scan/?" + K + "&code=" + code + "&check_code=00&qr=STAMP-BEAN").getString("error_code"));
    }

    @Test
    public void memberCardAddRewardsAndHistory() throws Exception
    {
        String code = login("ann@mail.test", "ann12345");
        String add = "/membercard/add/?" + K + "&code=" + code + "&item_id=1301&item=1301&barcode_type=card_no&barcode_code=";
        assertEquals("3801", get(add + "12ab").getString("error_code"));
        assertEquals("3520", get("/redeem/coupon/button/use/?" + K + "&item=1401&code=" + code).getString("error_code"));
        assertEquals("0", get(add + "12345678").getString("error_code"));
        assertEquals("3802", get(add + "12345678").getString("error_code"));
        assertEquals("1301", get("/membercard/?" + K + "&code=" + code).getJSONObject("results").getJSONArray("mambercard_list").getJSONObject(0).getString("id"));
        assertEquals("1401,1402", ListsTest.ids(get("/membercard/reward/?" + K + "&item=1301&r=0"), "reward_list"));
        assertEquals("3506", get("/redeem/coupon/button/use/?" + K + "&item=1401&code=" + code).getString("error_code"));
        assertEquals("10", status("1301", code).getJSONArray("membercard_list").getJSONObject(0).getString("point"));
        assertEquals("3518", get("/redeem/coupon/button/use/?" + K + "&item=1402&code=" + code).getString("error_code"));
        String history = get("/membercard/reward/history/?" + K + "&r=0&code=" + code + "&applayout_id=2023").getJSONObject("results")
                .getJSONArray("member_card_reward_history_list").getJSONObject(0).getString("display");
        assertTrue(history.endsWith("Free latte  -10 points"));
    }
}
