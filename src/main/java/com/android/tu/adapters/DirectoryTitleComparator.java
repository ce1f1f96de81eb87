package com.android.tu.adapters;

import com.android.tu.settings.AppSettings;
import com.almetra.listview.ListviewObject;

import java.util.Comparator;
import java.util.Dictionary;

/**
 * Orders directory item ids by the title shown in the display language: the English or Thai name,
 * else the item's name. Items not loaded yet sort first.
 */
class DirectoryTitleComparator implements Comparator<String> {

	final Dictionary<String, ListviewObject> dataMap;

	DirectoryTitleComparator(Dictionary<String, ListviewObject> dataMap) {
		this.dataMap = dataMap;
	}

	/**
	 * The title shown for an item in a language (0 English, 1 Thai): its name in that language,
	 * else its plain name.
	 */
	static String titleOf(ListviewObject o, int language) {
		if (o == null)
			return "";
		String title = language == 1 ? o.getSubtitle() : o.getTagline();
		return title.length() > 0 ? title : o.getCity();
	}

	@Override
	public int compare(String a, String b) {
		return titleOf(dataMap.get(a), AppSettings.language).compareToIgnoreCase(titleOf(dataMap.get(b), AppSettings.language));
	}
}
