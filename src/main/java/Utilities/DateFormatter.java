/*
 * Formats and parses date strings with SimpleDateFormat in the default locale; input strings must
 * match "yyyy-MM-dd HH:mm:ss". The string formatters return "" when parsing fails, while
 * parseToMillis falls back to the current time.
 */
package Utilities;

import android.annotation.SuppressLint;
import android.net.ParseException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {

	/**
	 * Treats timestamp as milliseconds since the epoch and formats it in the default time zone.
	 */
	public static String formatTimestamp(long timestamp, String format) {
		String result = "";
		Date currentDate = new Date();

		try {
			currentDate = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(currentDate);
		} catch (ParseException e) {
			Log.e("ConvertDateFormat", e.getMessage());
		}

		return result;
	}

	public static String formatDisplayDate(String datetime) {
		String result = "";
		// Empty input skips parsing and returns ""; a null input throws before this check.
		if (datetime.length() > 0) {
			SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date currentDate = new Date();

			try {
				currentDate = sdfInput.parse(datetime);
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
				result = sdf.format(currentDate);
			} catch (ParseException e) {
				Log.e("ConvertDateFormat", e.getMessage());
			} catch (java.text.ParseException e) {
				Log.e("ConvertDateFormat", e.getMessage());
			}
		}
		return result;
	}

	/**
	 * With no empty check, "" fails to parse and the catch leaves the result "".
	 */
	public static String reformatDate(String datetime, String format) {
		String result = "";
		SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = new Date();

		try {
			currentDate = sdfInput.parse(datetime);
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(currentDate);
		} catch (ParseException e) {
			Log.e("ConvertDateFormat", e.getMessage());
		} catch (java.text.ParseException e) {
			Log.e("ConvertDateFormat", e.getMessage());
		}

		return result;
	}

	public static String formatDate(Date date, String format) {
		String result = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			result = sdf.format(date);
		} catch (ParseException e) {
			Log.e("ConvertDateFormat", e.getMessage());
		}

		return result;
	}

	/**
	 * Parses in a fixed GMT+07:00 zone whatever the device zone is, so the same string gives the
	 * same millis on every device. Empty or unparseable input returns the time of the call, taken
	 * from the Date created first.
	 */
	public static long parseToMillis(String datetime) {
		Date currentDate = new Date();
		
		if (datetime.length() > 0) {			
			SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfInput.setTimeZone(TimeZone.getTimeZone("GMT+07:00"));
		
			try {
				currentDate = sdfInput.parse(datetime);			
			} catch (ParseException e) {
				Log.e("ConvertDateFormat", e.getMessage());
			} catch (java.text.ParseException e) {
				Log.e("ConvertDateFormat", e.getMessage());
			}	
		
		}
		
		return currentDate.getTime();
	}
}
