/*
 * Runnable posted by startDetailPage that decides which activity shows a page id and how it is
 * launched. Detail intents map detail_page_type_id or a special page id to a detail class,
 * defaulting to DetailActivity. Flagged message, login and popup intents go to fixed classes with
 * fixed request codes, and the first matching flag wins. Other pages take their class from
 * BasePageActivity.getPageClass and are pushed on the tab stack. Outside a tab group only tab bar,
 * signup and login components start a standalone activity, and any other id does nothing.
 */
package app.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdavel.stack_tab.TabActivityGroup;
import com.almetra.MainTabActivity2;
import com.almetra.config.ComponentConfig;
import com.almetra.detail.ImagePagerPopupActivity;
import com.almetra.detail.ImagePopupActivity;
import com.almetra.detail.coupon.ConfirmRedeemActivity;
import com.almetra.detail.coupon.ShowCodeActivity;
import com.almetra.detail.share.SharePopupActivity;
import com.almetra.gallery.GalleryActivity;
import com.almetra.listview.CategoryPopupActivity;
import com.almetra.login.LoginActivity2;
import com.almetra.message.SendMessageActivity;
import com.almetra.storage.AldanoApp;

import app.resources.StringIds;

class PageOpenTask implements Runnable {
    final String pageId;
    final Intent intent;
    final BasePageActivity activity;

    PageOpenTask(BasePageActivity basePageActivity, String str, Intent intent) {
        this.activity = basePageActivity;
        this.pageId = str;
        this.intent = intent;
    }

    @Override
    public void run() {
        ComponentConfig pageComponent = AldanoApp.getPageComponent(this.pageId);
        // The detail path needs a config for pageId; when there is none, the flag chain below is
        // used even if is_detail_page is true.
        if (this.intent.getBooleanExtra("is_detail_page", false) && pageComponent != null) {
            Class cls = com.almetra.detail.DetailActivity.class;
            try {
                Bundle extras = this.intent.getExtras();
                if (extras != null && extras.containsKey("detail_page_type_id")) {
                    String string = extras.getString("detail_page_type_id");
                    // Type ids are tested first. The page id is compared with the two string
                    // resources only when the type matches none of them. A null type value throws
                    // inside the try, which leaves DetailActivity.
                    if (string.equals("400")) {
                        cls = com.almetra.gallery.GalleryDetailActivity.class;
                    } else if (string.equals("8")) {
                        cls = com.almetra.detail2.ContentHtmlDetailActivity.class;
                    } else if (string.equals("102")) {
                        cls = com.almetra.brand.BrandBranchDetailActivity.class;
                    } else if (pageComponent.pageId.equals(this.activity.getResources().getString(StringIds.tron_package_detail_page_id))) {
                        cls = com.almetra.tron.ProductDetailActivity.class;
                    } else if (pageComponent.pageId.equals(this.activity.getResources().getString(StringIds.tron_world_cup_page_id))) {
                        cls = com.almetra.tron.ProductDetailActivity2.class;
                    }
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
            if (cls == null) {
                cls = com.almetra.detail.DetailActivity.class;
            }
            this.intent.setClass(this.activity, cls);
            this.intent.putExtra("page_id", this.pageId);
            this.intent.putExtra("is_detail_page", true);
            // getExtras() is non-null here because putExtra was just called. need_replace selects
            // postStartActivity instead of postStartNewActivity.
            if (this.intent.getExtras().getBoolean("need_replace", false)) {
                this.activity.postStartActivity(cls, this.intent);
            } else {
                this.activity.postStartNewActivity(cls, this.intent);
            }
        } else {
            Class cls2;
            // Flags are tested in this fixed order. For example, an intent carrying both
            // share_popup_page and popup_category_page opens SharePopupActivity with request code
            // 300.
            if (this.intent.getBooleanExtra("is_message_page", false)) {
                this.intent.setClass(this.activity, SendMessageActivity.class);
                this.intent.putExtra("page_id", this.pageId);
                this.intent.putExtra("is_message_page", true);
                this.activity.postStartNewActivity(SendMessageActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("is_login_stack_page", false)) {
                this.intent.setClass(this.activity, LoginActivity2.class);
                this.intent.putExtra("page_id", this.pageId);
                this.intent.putExtra("is_login_stack_page", true);
                if (this.intent.getExtras().getBoolean("need_replace", false)) {
                    this.activity.postStartActivity(LoginActivity2.class, this.intent);
                } else {
                    // Without need_replace, login opens inside the tab with request code 2 so that
                    // the result comes back to this activity.
                    this.activity.startActivityForResultInTab(2, LoginActivity2.class, this.intent);
                }
            } else if (this.intent.getBooleanExtra("share_popup_page", false)) {
                this.intent.setClass(this.activity, SharePopupActivity.class);
                this.activity.startActivityForResultInTab(300, SharePopupActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("confirm_redeem_popup_page", false)) {
                this.intent.setClass(this.activity, ConfirmRedeemActivity.class);
                this.activity.startActivityForResultInTab(410, ConfirmRedeemActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("showcode_redeem_popup_page", false)) {
                this.intent.setClass(this.activity, ShowCodeActivity.class);
                this.activity.startActivityForResultInTab(410, ShowCodeActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("popup_detail_image_page", false)) {
                this.intent.setClass(this.activity, ImagePopupActivity.class);
                this.activity.startActivityForResultInTab(-1, ImagePopupActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("is_gallery_detail_page", false)) {
                this.intent.setClass(this.activity, GalleryActivity.class);
                this.intent.putExtra("page_id", this.pageId);
                this.activity.postStartNewActivity(GalleryActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("popup_detail_viewpager_image_page", false)) {
                this.intent.setClass(this.activity, ImagePagerPopupActivity.class);
                this.intent.putExtra("page_id", this.pageId);
                this.activity.postStartNewActivity(ImagePagerPopupActivity.class, this.intent);
            } else if (this.intent.getBooleanExtra("popup_category_page", false)) {
                this.intent.setClass(this.activity, CategoryPopupActivity.class);
                this.activity.startActivityForResultInTab(209, CategoryPopupActivity.class, this.intent);
            } else if (this.activity.getActivityContext() instanceof TabActivityGroup) {
                if (pageComponent != null) {
                    Class pageClass = BasePageActivity.getPageClass(this.pageId);
                    this.intent.setClass(this.activity, pageClass);
                    // putExtras merges in createPageBundle, which overwrites any page_id already
                    // present and may add page_bar_enable.
                    this.intent.putExtras(BasePageActivity.createPageBundle(this.pageId));
                    Log.d("link_app", "stackStartActivity baseClass : " + pageClass.toString());
                    if (this.intent.getExtras().getBoolean("need_replace", false)) {
                        this.activity.postStartActivity(pageClass, this.intent);
                    } else {
                        this.activity.postStartNewActivity(pageClass, this.intent);
                    }
                }
            } else if (pageComponent != null) {
                // Outside a tab group the tab bar case finishes first and then starts
                // MainTabActivity2, while signup and login start first and finish afterwards. A
                // request code of -1 means Android returns no result.
                if (pageComponent.componentId.equals("tab_bar_ctr") || this.intent.getBooleanExtra("is_login_stack_page", false)) {
                    this.activity.finish();
                    this.intent.setClass(this.activity, MainTabActivity2.class);
                    this.intent.putExtra("page_id", this.pageId);
                    this.activity.startActivityForResult(this.intent, -1);
                } else if (pageComponent.componentId.equals("signup_page")) {
                    cls2 = BasePageActivity.getPageClass(this.pageId);
                    this.intent.setClass(this.activity, cls2);
                    this.intent.putExtra("page_id", this.pageId);
                    this.activity.startActivityForResult(this.intent, -1);
                    this.activity.finish();
                } else if (pageComponent.componentId.equals("login_page")) {
                    cls2 = BasePageActivity.getPageClass(this.pageId);
                    this.intent.setClass(this.activity, cls2);
                    this.intent.putExtra("page_id", this.pageId);
                    this.activity.startActivityForResult(this.intent, -1);
                    this.activity.finish();
                }
            }
        }
    }
}
