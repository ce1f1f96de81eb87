package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** Config (E1), version check (E2), push registration (E3) and items (E4). */
public class ConfigItemsTest extends ServerTestBase
{
    @Test
    public void configCoversEveryComponentAndNamedPageWithServedImages() throws Exception
    {
        JSONObject config = new JSONObject(fetch(base() + "/config/?" + K + "&version=1.000022&spn_version=3", null));
        JSONObject pages = config.getJSONObject("results").getJSONObject("pages");
        Set<String> components = new HashSet<>();
        for (Iterator<String> it = pages.keys(); it.hasNext(); ) components.add(pages.getJSONObject(it.next()).getString("component_id"));
        for (String c : ("tab_bar_ctr navbar_ctr login_page menu_page news_page coupon_page nearby_page my_wallet_page search_page store_page highlight_page "
                + "setting_page about_app_page facebook_brand_page twitter_page website_page youtube_page signup_page scanner_page notification_page "
                + "stamp_card_page member_card member_card_add_page form_custom_page brand_page brand_detail_page brand_branch_detail_page card_history_page "
                + "card_rewards_page event_page event_detail_page gallery_page content_list_page product_page information_page news_press_page contact_page "
                + "booking_page my_voucher_page order_history_page order_summary_page term_of_service_page payment_gateway_page payment_detail_page "
                + "my_cart_page shipping_page payment_page product_category_page order_detail_page lucky_draw_page lucky_draw_detail_page").split(" "))
            assertTrue(c, components.contains(c));
        for (String id : ("news_1367469123117115 news_1378443782128087 setting2_1378443782128076 how_to_use_13981496033333 highlight_1378443782128084 "
                + "menu_page_1378443782128092 scanner_1378443782128050 nearby_1382936617133336 news_142643096717473 coupon_142643132017485 "
                + "news_142643126017482 my_favorite_142484334617401 news_142643059717464 news_142643106517476 information_142643182617488 "
                + "news_142643073217467 news_142643118817479 store_location_142643003517461 news_142643090317470 news_142561454117409 "
                + "information_142484290217399").split(" "))
            assertTrue(id, pages.has(id));
        String icon = pages.getJSONObject("menu_page").getJSONObject("resources").getJSONObject("ic_menu").getString("resource_url");
        assertTrue(fetch(icon.replace(".png", "-120_120.png"), null).startsWith("\uFFFDPNG"));
    }

    @Test
    public void versionCheckAnswersByVersionAndKey() throws Exception
    {
        String q = "/config/version/?" + K + "&googleplay_version=1&spn_version=";
        assertEquals("0", get(q + "3&version=1.000022").getString("error_code"));
        JSONObject older = get(q + "3&version=1.000020");
        assertEquals("31001", older.getString("error_code"));
        assertEquals("1.000022", older.getJSONObject("results").getString("target_app_config_version"));
        assertEquals("31002", get(q + "3&version=1.000010").getString("error_code"));
        assertTrue(get(q + "0&version=1.000022").getJSONObject("results").has("download_url"));
        assertEquals("1001", get("/config/version/?key=wrong&version=1.000022&spn_version=3").getString("error_code"));
    }

    @Test
    public void pushRegistrationIsKeptAndNeedsAToken() throws Exception
    {
        assertEquals("0", get("/notification/android/regis/?" + K + "&token=tok1&device_id=dev1").getString("error_code"));
        assertEquals("tok1", StubServer.store().pushToken("dev1"));
        assertEquals("3101", get("/notification/android/regis/?" + K + "&token=&device_id=dev1").getString("error_code"));
    }

    @Test
    public void itemsByIdWithUpdatesSinceRevision() throws Exception
    {
        JSONObject res = get("/item3/?" + K + "&items=1001,1101,1010,999&is_location=t&is_image=t&is_campaign=t&r=105");
        JSONArray items = res.getJSONArray("results");
        assertEquals(2, items.length());
        assertEquals("1101", items.getJSONObject(1).getString("id"));
        JSONObject updates = res.getJSONObject("updates");
        assertEquals("1010", updates.getJSONArray("delete_id_list").getString(0));
        assertTrue(updates.getJSONArray("update_id_list").toString().contains("\"1101\""));
        assertTrue(Long.parseLong(res.getString("r")) > 105);
        assertEquals(0, get("/item3/?" + K + "&items=0&r=0").getJSONObject("updates").getJSONArray("update_id_list").length());
    }
}
