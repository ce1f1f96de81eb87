/*
 * Base class for activities embedded in a TabActivityGroup tab. It registers itself as the group's
 * current activity on create and resume. It sends back presses and activity starts through the
 * group's static per-tab tag and entry stacks. Start requests capture the current tab index and
 * are posted to a Handler, so the push runs on a later loop pass. On back, a managed top entry
 * makes it finish, pop that entry and deliver its stored result to the activity now in front;
 * otherwise the superclass back behaviour runs.
 */
package com.obdavel.stack_tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.p;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

public class BaseStackActivity extends p {

	/**
	 * Created in onCreate, and each post* method dereferences it, so those methods must not run
	 * before onCreate.
	 */
	Handler handler = null;

	/**
	 * For a managed top entry: finishes, pops the top tag and entry, destroying that embedded
	 * activity, then has relaunchTopActivity deliver the popped entry's data. Exceptions are
	 * swallowed, so a missing or empty stack just does nothing.
	 */
	public void handleBackNoManage() {
		try {
			if (TabActivityGroup.topNeedsBackStack()) {
				finish();
				TabActivityGroup.popTopActivity();
				TabActivityGroup.relaunchTopActivity();
			} else {
				super.onBackPressed();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * When the top is not managed, removes the entry just below the top until two remain. For
	 * example, a stack of 5 loses indexes 3, 2 and 1 in turn, leaving the root and the top. The
	 * superclass back then runs only if more than the root is left.
	 */
	public void handleBackStack() {
		try {
			if (TabActivityGroup.topNeedsBackStack()) {
				finish();
				TabActivityGroup.popTopActivity();
				TabActivityGroup.relaunchTopActivity();
			} else {
				while (TabActivityGroup.getCurrentTagStack().size() > 2) {
					TabActivityGroup.removeSecondToTop();
				}
				if (TabActivityGroup.getCurrentTagStack().size() > 1) {
					super.onBackPressed();
				}
			}
		} catch (Exception e) {
		}
	}

	public Context getActivityContext() {
		// Returns the hosting group when this activity is embedded, else this activity itself.
		return this.getParent() != null ? this.getParent() : this;
	}

	/**
	 * Public bridge so that TabActivityGroup can reach the protected onActivityResult.
	 */
	public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * The tab index is read at call time, not when the post runs, so the push targets the tab
	 * current at the request.
	 */
	protected void postStartActivityForResult(int requestCode, Class<?> activity, Intent intent) {
		int currentTab = TabActivityGroup.currentTab;
		if (intent != null) intent.setClass(getParent(), activity);
		handler.post(new StartActivityResultRunnable(this, activity, intent, currentTab, requestCode));
	}

	/**
	 * Storing pass on the top entry first means relaunchTopActivity, which reads the popped entry,
	 * delivers it as result data. The pending activity saved by startActivityForResultInTab
	 * becomes current so it receives the result, and pending is then cleared.
	 */
	public void updateTopIntent(Intent pass) {
		TabActivityGroup.setTopIntent(pass);
		if (TabActivityGroup.topNeedsBackStack()) {
			finish();
			TabActivityGroup.setCurrentActivity(TabActivityGroup.getPendingActivity());
			TabActivityGroup.setPendingActivity(null);
			TabActivityGroup.popTopActivity();
			TabActivityGroup.relaunchTopActivity();
		} else {
			super.onBackPressed();
		}
	}

	public void runOnMainThread(Runnable runnable) {
		// Uses a new Handler on the main Looper, so this works from any thread. The handler field
		// instead uses the looper of the thread that ran onCreate.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void setTopRequestCode(int requestCode) {
		TabActivityGroup.setTopRequestCode(requestCode);
	}

	/**
	 * Records a managed entry through pushRoot, starts the activity with the ordinary
	 * startActivityForResult, stores the request code in the new top's resultCode field, and saves
	 * this activity as pending for updateTopIntent. If the parent is not a TabActivityGroup, the
	 * cast fails and the error is only logged.
	 */
	public void startActivityForResultInTab(int requestCode, Class<?> intent, Intent intent2) {
		int currentTab = TabActivityGroup.currentTab;
		try {
			((TabActivityGroup) this.getParent()).pushRoot(intent.getName(), intent2, currentTab);
			this.startActivityForResult(intent2, requestCode);
			TabActivityGroup.setTopResultCode(requestCode);
			TabActivityGroup.setPendingActivity(this);
		} catch (Exception e) {
			Log.e("stackStartNormalNewActivityForResult", e.getMessage());
		}
	}

	public void postStartActivity(Class<?> activity, Intent intent) {
		int currentTab = TabActivityGroup.currentTab;
		if (intent != null) intent.setClass(getParent(), activity);
		handler.post(new StartActivityRunnable(this, activity, intent, currentTab));
	}

	protected void postStartNewActivity(Class<?> activity, Intent intent) {
		int currentTab = TabActivityGroup.currentTab;
		if (intent != null) intent.setClass(getParent(), activity);
		handler.post(new StartNamedActivityRunnable(this, activity, intent, currentTab));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		// Registering in both onCreate and onResume keeps the group's current activity pointing at
		// the embedded activity in front, which the group's static helpers cast and call.
		TabActivityGroup.setCurrentActivity(this);
		Log.d("backpress", "oncreate currenrt act : " + TabActivityGroup.getCurrentStackActivity());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Consumes every item selection.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		TabActivityGroup.setCurrentActivity(this);
		Log.d("backpress", "onresume currenrt act : " + TabActivityGroup.getCurrentStackActivity());
	}

	/**
	 * The group's onBackPressed uses this to let a fragment back stack unwind before the tab stack
	 * is popped.
	 */
	public boolean hasBackStackEntries() {
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			Log.d("backpress", "needManageOnBackStack getSupportFragmentManager().getBackStackEntryCount() > 0");
			return true;
		} else {
			Log.d("backpress", "needManageOnBackStack : false");
			return false;
		}
	}
}
