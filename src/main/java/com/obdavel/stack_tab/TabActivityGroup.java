/*
 * Keeps a stack of embedded activities for each tab and swaps the group's content view as they are
 * pushed and popped. All stack state is static: each tab index has a stack of LocalActivityManager
 * tags and a parallel stack of StackEntry records, pushed and popped together so index i matches
 * in both. setActivityLists must supply each tab's root class and extras before the first
 * onCreate, which builds the stacks and pushes the tab's root. BaseStackActivity calls the static
 * helpers, which act on currentTab, while finishFromChild and onBackPressed pop through
 * handleBackPress.
 */
package com.obdavel.stack_tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

public class TabActivityGroup extends ActivityGroup {
	/**
	 * Keyed by tab index and filled once, for each tab in activityClasses, so the getters return
	 * null for any other index.
	 */
	private static Dictionary<Integer, Stack<String>> tabTagStacks;
	private static Dictionary<Integer, Stack<StackEntry>> tabEntryStacks;

	/**
	 * When true, a back press at a root entry only clears this flag instead of prompting or
	 * relaunching.
	 */
	public static Boolean exitPending = false;
	public static int currentTab = 0;
	/**
	 * Taken from whichever instance last ran pushRoot or onCreate; the static pop helpers destroy
	 * embedded activities through it.
	 */
	private static LocalActivityManager activityManager;
	/**
	 * Root class and extras per tab index. pushActivity overwrites a tab's slot when it replaces
	 * that tab's only entry, and handleBackPress relaunches the root from them.
	 */
	private static List<Class<?>> activityClasses = null;
	private static List<Bundle> activityExtras = null;
	private static BaseStackActivity stackActivity = null;
	/**
	 * Set by BaseStackActivity on create and resume. pendingActivity instead holds the activity
	 * waiting on startActivityForResultInTab.
	 */
	private static Object currentActivity = null;
	private static Object pendingActivity = null;
	/**
	 * popTopActivity saves the popped tag and entry here so relaunchTopActivity can deliver that
	 * entry, after which both are cleared.
	 */
	static String lastTag = null;
	static StackEntry pendingEntry = null;

	/**
	 * When non-empty, onCreate adds it as the page_id2013 extra to a root launch intent that has
	 * extras; pushWithId removes that extra for tabs other than 0.
	 */
	public static String pageId = "";

	public static Object getCurrentStackActivity() {
		return currentActivity;
	}

	public static void setCurrentTab(int tab) {
		currentTab = tab;
	}

	/**
	 * The setTop helpers change the current tab's top entry in place; on an empty stack, peek
	 * throws EmptyStackException.
	 */
	public static void setTopIntent(Intent intent) {
		StackEntry top = getCurrentEntryStack().peek();
		top.setIntent(intent);
	}

	public static void setCurrentActivity(Object activity) {
		currentActivity = activity;
	}

	public static void setActivityLists(List<Class<?>> classes, List<Bundle> extras) {
		activityClasses = classes;
		activityExtras = extras;
	}

	public static void setActivityListsWithPageId(List<Class<?>> classes, List<Bundle> extras, String pageId) {
		activityClasses = classes;
		activityExtras = extras;
		TabActivityGroup.pageId = pageId;
	}

	public static void setTopManaged(boolean managed) {
		StackEntry top = getCurrentEntryStack().peek();
		top.setManaged(managed);
	}

	public static Object getPendingActivity() {
		return pendingActivity;
	}

	public static Stack<String> getTagStack(int tab) {
		return tabTagStacks.get(tab);
	}

	public static void setPendingActivity(Object activity) {
		pendingActivity = activity;
	}

	public static Stack<String> getCurrentTagStack() {
		return tabTagStacks.get(currentTab);
	}

	public static Stack<StackEntry> getEntryStack(int tab) {
		return tabEntryStacks.get(tab);
	}

	public static Stack<StackEntry> getCurrentEntryStack() {
		return tabEntryStacks.get(currentTab);
	}

	public static void setTopRequestCode(int requestCode) {
		StackEntry top = getCurrentEntryStack().peek();
		top.setRequestCode(requestCode);
	}

	/**
	 * Removes the entry just below the top, only when at least three exist, so the root and the
	 * top survive; for example, tags [A, B, C] lose B at index 1. The destroy runs before either
	 * removal, so if it throws, both stacks stay unchanged and aligned.
	 */
	public static void removeSecondToTop() {
		if (getCurrentTagStack().size() > 2) {
			StackEntry pendingEntry = getCurrentEntryStack().get(getCurrentTagStack().size() - 2);
			String localTag = getCurrentTagStack().get(getCurrentTagStack().size() - 2);

			try {
				activityManager.destroyActivity(localTag, true);
				getCurrentEntryStack().remove(getCurrentTagStack().size() - 2);
				getCurrentTagStack().remove(getCurrentTagStack().size() - 2);
			} catch (Exception e) {
			}
		}
	}

	public static void setTopResultCode(int resultCode) {
		StackEntry top = getCurrentEntryStack().peek();
		top.setResultCode(resultCode);
	}

	/**
	 * The top tag and entry are saved before both stacks are popped. The destroy comes last, so a
	 * failed destroy still leaves the stacks popped and aligned.
	 */
	public static void popTopActivity() {
		lastTag = getCurrentTagStack().peek();
		pendingEntry = getCurrentEntryStack().peek();
		StackEntry popMe = getCurrentEntryStack().pop();
		String localTag = getCurrentTagStack().pop();
		try {
			activityManager.destroyActivity(localTag, true);
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the entry saved by popTopActivity, or else the current top, and hands its codes and
	 * intent (an empty Intent when it has none) to the current activity's dispatchActivityResult.
	 * Any failure, including a current activity that is not a BaseStackActivity, is swallowed.
	 */
	public static void relaunchTopActivity() {
		StackEntry backTo = null;
		if (pendingEntry != null) {
			backTo = pendingEntry;
			pendingEntry = null;
			lastTag = null;
		} else {
			backTo = getCurrentEntryStack().peek();
		}
		try {

			if (backTo.intent != null) {
				((BaseStackActivity) getCurrentStackActivity()).dispatchActivityResult(backTo.resultCode, backTo.requestCode, backTo.intent);
			} else {
				((BaseStackActivity) getCurrentStackActivity()).dispatchActivityResult(backTo.resultCode, backTo.requestCode, new Intent());
			}
		} catch (Exception e) {
			String exp = e.getMessage();
		}
	}

	/**
	 * pushRoot marks its entry managed; that is the flag read here.
	 */
	public static boolean topNeedsBackStack() {
		StackEntry top = getCurrentEntryStack().peek();
		return top.isManaged();
	}


	final private String tag = "TabActivityGroup";

	/**
	 * Pops and destroys the current tab's top. If that empties the tab, newClass and the intent's
	 * extras become the tab's root configuration. The new intent copies only the extras from
	 * intent, not its action or data, and is pushed to tab.
	 */
	public void
			pushActivity(int requestCode, Class<?> newClass, Intent intent, int tab) {
		LocalActivityManager lam = getLocalActivityManager();
		final StackEntry pop = getCurrentEntryStack().pop();
		final String pull = getCurrentTagStack().pop();
		lam.destroyActivity(pull, true);
		if (getCurrentEntryStack().size() == 0) {
			activityClasses.remove(currentTab);
			activityClasses.add(currentTab, newClass);
			activityExtras.remove(currentTab);
			activityExtras.add(currentTab, intent != null ? intent.getExtras() : null);
		}
		Intent newIntent = new Intent(this, newClass);
		if (intent != null && intent.getExtras() != null) {
			newIntent.putExtras(intent.getExtras());
		}
		pushTaggedActivity(
				requestCode,
				newClass.getName(),
				newIntent, tab);
	}

	public void pushTaggedActivity(
			final int requestCode,
			final String tagBase, final Intent intent, int tab) {
		synchronized (this) {
			// Example: for class com.x.A with currentTab 1, the tags tried are com.x.A_1, then
			// com.x.A_1_sub, then com.x.A_1_sub_sub, until one is free.
			String localTag = tagBase + "_" + currentTab;
			// Make the tag unique within this tab's stack
			while (getTagStack(tab).contains(localTag)) {
				localTag = localTag + "_sub";
			}

			getTagStack(tab).push(localTag);
			// Each new entry starts unmanaged, with both codes at -1.
			getEntryStack(tab).push(new StackEntry(this, -1, intent));

			// CLEAR_TOP is added to the caller's own intent object, and the started window's decor
			// view becomes the group's entire content.
			Window window = getLocalActivityManager().startActivity(localTag, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			View view = window.getDecorView();

			Log.d("link_app", "push " + localTag);
			setContentView(view);
		}
	}

	/**
	 * Pushes like pushTaggedActivity but builds the tag from id, and any exception is logged
	 * rather than thrown. The stacks are pushed before startActivity, so a failure there leaves
	 * the new tag and entry in place.
	 */
	public void
			pushWithId(String id, Intent intent, int tab) {
		synchronized (this) {
			try {
				String localTag = id + "_" + currentTab;
				while (getTagStack(tab).contains(localTag)) {
					localTag = localTag + "_sub";
				}
				try {
					// Removes the page_id2013 extra for tabs other than 0 when pageId is set.
					if (tab != 0 && pageId.length() > 0) {
						intent.removeExtra("page_id2013");
					}
				} catch (Exception e) {
				}

				getTagStack(tab).push(localTag);
				getEntryStack(tab).push(new StackEntry(this, -1, intent));

				Window window = getLocalActivityManager().startActivity(localTag,
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

				View view = window.getDecorView();

				Log.d("link_app", "push " + localTag);
				setContentView(view);
			} catch (Exception e) {
				Log.e("TabActivityGroup error", "push(String id, Intent intent) | error:" + e.getMessage());
			}
		}
	}

	/**
	 * Records an entry for an activity that the caller starts itself, so nothing is started here
	 * and no _sub suffix is added. The entry is marked managed so that back presses take
	 * BaseStackActivity's finish-and-pop path. It also refreshes activityManager and
	 * stackActivity.
	 */
	public void pushRoot(String localTag, Intent intent, int tab) {
		synchronized (this) {
			getTagStack(tab).push(localTag + "_" + currentTab);
			getEntryStack(tab).push(new StackEntry(this, -1, intent));
			setTopManaged(true);
			activityManager = getLocalActivityManager();
			try {
				stackActivity = ((BaseStackActivity) getCurrentStackActivity());
			} catch (Exception e) {
			}
		}
	}


	/**
	 * A top entry whose request code is Integer.MAX_VALUE unwinds the tab to its root; any other
	 * entry pops one level.
	 */
	@Override
	public void finishFromChild(Activity child) {
		if (getCurrentEntryStack().peek().getRequestCode() == Integer.MAX_VALUE) {
			popToRoot();
		} else {
			handleBackPress();
		}
	}

	/**
	 * Pops one level at a time until only the root remains; with one entry or none it does
	 * nothing.
	 */
	public void popToRoot() {
		while (getCurrentTagStack().size() > 1) {
			handleBackPress();
		}
	}

	public void handleBackPress() {
		synchronized (this) {
			// At the root: if the front activity is the tab's configured root class, the exit
			// dialog is shown; otherwise the root tag is restarted with the configured root class
			// and extras.
			if (getCurrentTagStack().size() == 1) {
				if (!exitPending) {
					Log.i("backpress", "getCurrentStackActivity().getClass() : " + getCurrentStackActivity().getClass());
					Log.i("backpress", "activityList.get(STACK_CURRENT_TAB) : " + activityClasses.get(currentTab));
					Log.i("backpress", "activityList : " + activityClasses.toString());
					if (getCurrentStackActivity().getClass().equals(activityClasses.get(currentTab))) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);

						builder.setMessage("Do you want to exit the application?");
						builder.setPositiveButton("OK", new ExitClickListener(this));
						builder.setNegativeButton("Cancel",
								new DismissClickListener(this));

						builder.show();
					} else {
						try {
							Intent intent = new Intent(this, activityClasses.get(currentTab));
							if (activityExtras.get(currentTab) != null) {
								intent.putExtras(activityExtras.get(currentTab));
							}
							Window w0 = getLocalActivityManager().startActivity(getTagStack(currentTab).peek(),
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
							View v0 = w0.getDecorView();
							setContentView(v0);
						} catch (Exception e) {
						}
					}
				} else {
					exitPending = false;
				}
			} else {
				// Pops both stacks together, destroys the popped activity, then restarts the new
				// top's tag with its own stored intent and shows that window.
				LocalActivityManager lam = getLocalActivityManager();
				final StackEntry pop = getCurrentEntryStack().pop();
				final String pull = getCurrentTagStack().pop();
				try {
					lam.destroyActivity(pull, true);
				} catch (Exception e) {
				}
				if (getCurrentTagStack().size() > 0) {
					Intent call = new Intent();
					try {
						Activity toLaunch = lam.getActivity(getCurrentTagStack().peek());
						call = toLaunch.getIntent();
						// setFlags replaces all stored flags, including the CLEAR_TOP added at
						// push time.
						call.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						Window window = lam.startActivity(getCurrentTagStack().peek(), call);
						View view = window.getDecorView();
						setContentView(view);
						// Deliver the popped entry's result to the activity now on top
						if (lam.getActivity(getCurrentTagStack().peek()) instanceof BaseStackActivity) {
							((BaseStackActivity) lam.getActivity(getCurrentTagStack().peek()))
									.dispatchActivityResult(pop.resultCode, pop.requestCode, pop.intent);
						}
					} catch (Exception e) {
					}

				}
			}
		}
	}

	/**
	 * Precedence: a top entry with request code Integer.MAX_VALUE unwinds to the root. Otherwise a
	 * front BaseStackActivity that has fragment back stack entries handles the press itself. Only
	 * after that is one level popped.
	 */
	@Override
	public void onBackPressed() {
		if (this.getCurrentEntryStack().peek().getRequestCode() == Integer.MAX_VALUE) {
			Log.d("backpress", "onBackPressed() : popAllStack");
			popToRoot();
		}
		else {
			if (getCurrentStackActivity() instanceof BaseStackActivity) {
				BaseStackActivity currentActivity = ((BaseStackActivity) getCurrentStackActivity());
				if (currentActivity.hasBackStackEntries()) {
					Log.d("backpress", "onBackPressed() : currentActivity.needManageOnBackStack()");
					currentActivity.onBackPressed();
				} else {
					handleBackPress();
				}
			} else {
				handleBackPress();
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Stacks are created only while tabTagStacks is null, one pair per entry in
		// activityClasses, so later group instances share the same static stacks.
		if (tabTagStacks == null) {
			if (tabTagStacks == null) {
				tabTagStacks = new Hashtable<Integer, Stack<String>>();
			}
			if (tabEntryStacks == null) {
				tabEntryStacks = new Hashtable<Integer, Stack<StackEntry>>();
			}
			if (activityClasses == null) {
				activityClasses = new Stack<Class<?>>();
				activityExtras = new Stack<Bundle>();
			}
			for (int i = 0; i < activityClasses.size(); i++) {
				tabTagStacks.put(i, new Stack<String>());
				tabEntryStacks.put(i, new Stack<StackEntry>());
			}
		}
		// Without the STACK_CURRENT_TAB extra, the parent must be a TabActivity whose TabHost
		// supplies the tab.
		if (getIntent().hasExtra("STACK_CURRENT_TAB")) {
			currentTab = getIntent().getIntExtra("STACK_CURRENT_TAB", 0);
		} else {
			final TabHost tabhost = ((TabActivity) getParent()).getTabHost();
			currentTab = tabhost.getCurrentTab();
		}

		Intent launch = new Intent(this, activityClasses.get(currentTab));
		try {
			// pageId is added only when the tab's extras are non-null, so a tab with null extras
			// gets no page_id2013 extra.
			if (activityExtras != null && activityExtras.get(currentTab) != null) {
				launch.putExtras(activityExtras.get(currentTab));
				if (pageId != null && pageId.length() > 0) {
					launch.putExtra("page_id2013", pageId);
				}
			}
		} catch (Exception e) {
			Log.e("activityBundleList", e.getMessage());
		}
		// The root tag becomes id plus the tab, for example Activity_1_1 for tab 1.
		this.pushWithId("Activity_" + currentTab, launch, currentTab);

		// Set after the push so that the static pop helpers destroy activities through this
		// instance's manager.
		activityManager = getLocalActivityManager();
	}

	@Override
	protected void onDestroy() {
		// Only logs; the static stacks and lists outlive this instance.
		super.onDestroy();
		Log.w("appClose", "onDestroy : TabActivityGroup " + activityClasses.toString());
	}
}
