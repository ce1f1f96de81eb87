/*
 * Runs on navigationThread, waits 2.5 s, then opens the first real page for the current page id
 * and finishes the splash. The current page's component decides the target. Navigation containers
 * set page settings and open their root page, a tab bar container sets settings and opens
 * MainTabActivity2, and any other component opens its own page class. Every path passes a
 * "page_id" extra.
 */
package com.almetra.SPN_PRO;

import android.content.Intent;

import com.almetra.MainTabActivity2;
import com.almetra.config.ComponentConfig;
import com.almetra.login.LoginActivity2;
import com.almetra.storage.AldanoApp;

import app.page.BasePageActivity;

class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity paramSplashActivity) {
        this.activity = paramSplashActivity;
    }

    public void run() {
        try {
            // An interrupt only ends the wait early; navigation still happens.
            Thread.sleep(2500L);
        } catch (InterruptedException localInterruptedException) {
        }
        Intent localIntent = new Intent();
        // The result is dereferenced right away, so the current page id must resolve to a
        // component config.
        ComponentConfig config = AldanoApp.getPageComponent(AldanoApp
                .getCurrentPageId());
        // For "navbar_ctr" or "navigation_login", this follows rootPageId one level down. A
        // "login_page" target gets a LoginActivity2 intent; any other target opens its page class.
        // Either carries the target's page id.
        if ((config.componentId.equals("navbar_ctr"))
                || (config.componentId.equals("navigation_login"))) {
            // Page settings are applied before the root page is looked up; the lookup itself reads
            // rootPageId directly from config.
            AldanoApp.setPageSettings(config.properties.myPageConfig);
            ComponentConfig childConfig = AldanoApp
                    .getPageComponent(config.properties.myPageConfig.rootPageId);
            if (childConfig.componentId.equals("login_page")) {
                localIntent = new Intent(this.activity, LoginActivity2.class);
                localIntent.putExtra("page_id", childConfig.pageId);
            } else {
                localIntent.setClass(this.activity, BasePageActivity.getPageClass(childConfig.pageId));
                localIntent.putExtra("page_id", childConfig.pageId);
            }
            this.activity.startActivity(localIntent);
            this.activity.finish();
        } else if (config.componentId.equals("tab_bar_ctr")) {
            AldanoApp.setPageSettings(config.properties.myPageConfig);
            // The tab bar opens as LoaderActivity's startDetailPage opens it (PageOpenTask).
            localIntent.setClass(this.activity, MainTabActivity2.class);
            localIntent.putExtra("page_id", AldanoApp.getCurrentPageId());
            this.activity.startActivity(localIntent);
            this.activity.finish();
        } else {
            localIntent.setClass(this.activity, BasePageActivity.getPageClass(AldanoApp.getCurrentPageId()));
            localIntent.putExtra("page_id", AldanoApp.getCurrentPageId());
            this.activity.startActivity(localIntent);
            this.activity.finish();
        }
    }
}
