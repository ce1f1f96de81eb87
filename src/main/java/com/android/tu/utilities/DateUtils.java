package com.android.tu.utilities;

import android.content.Context;

import com.aldano.startup.R;
import com.android.tu.settings.AppSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the campus items. Start and end dates come as "yyyy-MM-dd" (a time part after a space is
 * ignored); update times as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

	/**
	 * An item updated within this many days counts as new.
	 */
	static final int NEW_DAYS = 7;

	static final String UPDATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * "2015-03-23" gives {"2015", "03", "23"}.
	 */
	public static String[] splitDate(String date) {
		return date.trim().split(" ")[0].split("-");
	}

	/**
	 * The name of month "01".."12" in the display language.
	 */
	public static String getMonthName(Context context, String month) {
		String[] names = context.getResources().getStringArray(
				AppSettings.language == 1 ? R.array.month_names_th : R.array.month_names_en);
		return names[Integer.parseInt(month.trim()) - 1];
	}

	/**
	 * True when the update time lies within the last NEW_DAYS days.
	 */
	public static boolean isNew(String timestamp) {
		Date updated = parse(timestamp);
		if (updated == null)
			return false;
		long age = System.currentTimeMillis() - updated.getTime();
		return age < NEW_DAYS * 24L * 60 * 60 * 1000;
	}

	/**
	 * True when the text is an update time.
	 */
	public static boolean isValid(String timestamp) {
		return parse(timestamp) != null;
	}

	private static Date parse(String timestamp) {
		if (timestamp == null || timestamp.trim().length() == 0)
			return null;
		try {
			return new SimpleDateFormat(UPDATE_FORMAT, Locale.US).parse(timestamp.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
