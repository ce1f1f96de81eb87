package com.almetra.membercard;

import static com.aldano.startup.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.almetra.detail.DetailActivity;
import com.almetra.scan.CardsTestSupport;
import com.obdavel.stack_tab.TabActivityGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.DrawableRes;
import app.resources.ViewIds;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.almetra.listview.ListsTestSupport;
import urls.UrlCreator;

/** A user with no card is sent to the add page; the card added with its number, then its
 *  detail shows the card's points and code. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardJobTest {

    @After
    public void tearDown() throws Exception {
        ListsTestSupport.stop();
    }

    @Test
    public void cardAddedThenShownWithPoints() throws Exception {
        CardsTestSupport.startApp();
        ListsTestSupport.login("ann@mail.test", "ann12345");
        CardsTestSupport.open(MemberCardCheckActivity.class, "member_card", null);
        // Ann has no card yet: the member card page goes on to the add page of the app's card.
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof MemberAddActivity);
        final MemberAddActivity add = CardsTestSupport.top();
        waitFor(() -> ((TextView) add.findViewById(ViewIds.card_title)).getText().toString().equals("Bean Corner club card"));

        ((EditText) add.findViewById(ViewIds.code_edit_text)).setText("12345678");
        add.findViewById(ViewIds.submit_button).performClick();
        waitFor(() -> TabActivityGroup.getCurrentStackActivity() instanceof DetailActivity);
        final DetailActivity detail = (DetailActivity) CardsTestSupport.top();
        waitFor(() -> detail.findViewById(ViewIds.point_textview) != null
                && ((TextView) detail.findViewById(ViewIds.point_textview)).getText().length() > 0);
        assertEquals("20", ((TextView) detail.findViewById(ViewIds.point_textview)).getText().toString());

        // The card's code is drawn as a Code 128 barcode (card type "1"), stretched to its view.
        ImageView code = (ImageView) detail.findViewById(ViewIds.code_imageview);
        assertEquals(ImageView.ScaleType.FIT_XY, code.getScaleType());
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), argb))));
        assertEquals(BarcodeFormat.CODE_128, read.getBarcodeFormat());
        assertEquals("12345678", read.getText());

        // The card's history page lists its adding, from the server.
        android.widget.AbsListView history = ListsTestSupport.rows(CardsTestSupport.open(MemberCardHistoryActivity.class, "card_history_page", null), 1);
        assertTrue(ListsTestSupport.texts(history.getAdapter().getView(0, null, history)).get(0).endsWith("Bean Corner club card added"));
    }

    /** The rewards page shows the server's refusal of its points request (a reply with no results). */
    @Test
    public void rewardsPageShowsTheServersRefusal() throws Exception {
        CardsTestSupport.startApp();
        CardsTestSupport.open(MemberCardRewardActivity.class, "card_rewards_page", new Intent().putExtra("detail_page_item_id", "9999"));
        waitFor(() -> "No such item".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** The tier header: rate and icon by points, lower bounds inclusive, under 500 no tier. */
    @Test
    public void tierByPoints() throws Exception {
        Intent card = new Intent().putExtra("point_int_member_card", 0).putExtra("detail_page_item_id", "1301");
        CardsTestSupport.startApp();
        ListsTestSupport.login("ann@mail.test", "ann12345");
        new java.net.URL(UrlCreator.buildMembercardAddUrl("1301", "1301", "card_no", "12345678")).openStream().close();
        final MemberCardRewardActivity2 rewards = (MemberCardRewardActivity2) CardsTestSupport.open(MemberCardRewardActivity2.class, "card_rewards_changi", card);
        waitFor(() -> rewards.memberPoints == 20);
        // The tier header and the card's two rewards from the server.
        waitFor(() -> ((android.widget.ListView) rewards.findViewById(ViewIds.listview_reward)).getCount() == 3);
        TextView rate = (TextView) rewards.tierHolder.subtitleView;
        assertEquals("-", rate.getText().toString());
        int[][] cases = {{0, 0}, {499, 0}, {500, 1}, {1000, 2}, {1999, 2}, {2000, 3}, {4000, 4}, {7999, 4}, {8000, 5}};
        String[] rates = {"-", "2.0%", "3.0%", "3.5%", "5.0%", "6.25%"};
        int[] icons = {DrawableRes.no_tier, DrawableRes.tier1, DrawableRes.tier2, DrawableRes.tier3, DrawableRes.tier4, DrawableRes.tier5};
        for (int[] c : cases) {
            rewards.memberPoints = c[0];
            rewards.updateTierView();
            assertEquals(c[0] + " points", rates[c[1]], rate.getText().toString());
            assertEquals(c[0] + " points", icons[c[1]], shadowOf(rewards.tierHolder.iconView.getDrawable()).getCreatedFromResId());
        }
    }
}
