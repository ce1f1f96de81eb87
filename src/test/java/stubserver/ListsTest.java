package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Lists (buildPageUrl paths), categories, galleries, content and notifications. */
public class ListsTest extends ServerTestBase
{
    static String ids(JSONObject answer, String key) throws Exception
    {
        JSONArray rows = answer.getJSONObject("results").getJSONArray(key);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) sb.append(i > 0 ? "," : "").append(rows.getJSONObject(i).getString("id"));
        return sb.toString();
    }

    @Test
    public void listsFilterByLayoutCategoryKeywordBrandAndTab() throws Exception
    {
        String q = "/applayout/list/?" + K + "&r=0&code=&applayout_id=";
        assertEquals("1001,1002,1003,1004", ids(get(q + "2002"), "item_list"));
        assertEquals("1001,1003", ids(get("/applayout/list/?" + K + "&categories=301&r=0&code=&applayout_id=2002"), "item_list"));
        assertEquals("1004", ids(get("/applayout/list/?" + K + "&keywords=concert&r=0&code=&applayout_id=2002"), "item_list"));
        assertEquals("1103,1104", ids(get(q + "2003&brand_id=1502"), "item_list"));
        assertEquals("2021,2022,2023", ids(get(q + "142643056013071&tab=1"), "item_list"));
        assertEquals("2024,2025", ids(get("/applayout/list/?" + K + "&categories=2021&r=0&code=&applayout_id=142643056013071&tab=1"), "item_list"));
        assertEquals("16011", get(q + "2006").getJSONObject("results").getJSONArray("item_list").getJSONObject(0).getString("atom_id"));
        assertEquals("1701,1702", ids(get("/event/?" + K + "&r=0&code=&applayout_id=2009"), "item_list"));
    }

    @Test
    public void nearbyGivesPlacesInRadiusNearestFirst() throws Exception
    {
        JSONObject res = get("/nearby/?" + K + "&latitude=13.750000&longitude=100.530000&r=0&code=&applayout_id=2018");
        assertEquals("1511,1513,1512", ids(res, "nearby_list"));
        JSONObject first = res.getJSONObject("results").getJSONArray("nearby_list").getJSONObject(0);
        assertEquals("1.07", first.getString("distance"));
        assertTrue(first.getJSONArray("item_list").toString().contains("\"1101\""));
        assertEquals("3102", get("/nearby/?" + K + "&r=0&applayout_id=2018").getString("error_code"));
    }

    @Test
    public void categoriesGalleriesAndContent() throws Exception
    {
        assertEquals("301,302,303", ids(get("/category/?" + K + "&applayout_id=2002&r=0"), "category_list"));
        JSONObject album = get("/gallery/?" + K + "&applayout_id=2017&r=0").getJSONObject("results").getJSONArray("gallery_list").getJSONObject(0);
        assertEquals("3", album.getString("count"));
        assertEquals("5011,5012,5013", ids(get("/gallery/image/?" + K + "&applayout_id=2017&gallery_id=501&r=0"), "image_list"));
        assertEquals("3103", get("/gallery/image/?" + K + "&gallery_id=999&r=0").getString("error_code"));
        assertTrue(get("/content/html/?" + K + "&applayout_id=2024&r=0").getJSONObject("results").getString("html").contains("About"));
        assertEquals("3104", get("/content/url/?" + K + "&applayout_id=2024&r=0").getString("error_code"));
    }

    @Test
    public void openedNotificationIsReadBackForItsReader() throws Exception
    {
        String list = "/notification/?" + K + "&is_detail=t&token=t1&device_id=d1&r=0&applayout_id=2020&code=";
        String code = login("ann@mail.test", "ann12345");
        assertEquals("0", get("/notification/open/?" + K + "&item=602&code=" + code).getString("error_code"));
        JSONArray rows = get(list + code).getJSONObject("results").getJSONArray("notification_list");
        assertEquals("true", rows.getJSONObject(1).getString("opened"));
        assertEquals("false", get(list).getJSONObject("results").getJSONArray("notification_list").getJSONObject(1).getString("opened"));
        assertEquals("New+coupon%3A+10%25+off+coffee", rows.getJSONObject(0).getString("message"));
        assertEquals("2012", get("/notification/open/?" + K + "&item=999&code=" + code).getString("error_code"));
        assertEquals("2013", get("/notification/open/?" + K + "&item=601&code=stale").getString("error_code"));
    }
}
