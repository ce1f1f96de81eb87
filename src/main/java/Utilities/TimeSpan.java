/*
 * Splits a millisecond duration into days, hours, minutes and seconds to produce a short "time
 * ago" text, and separately formats a date range as words.
 */
package Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSpan {
	public long days = 0, hours = 0, minutes = 0, seconds = 0, totalSeconds = 0, totalMillis = 0;

	/**
	 * Each step takes the remainder, then divides remaining in place. For example, 90061000 ms is
	 * 90061 s, giving 1 second, 1 minute, 1 hour and 1 day; sub-second parts are dropped.
	 */
	public TimeSpan(long millis) {
		totalMillis = millis;
		long remaining = millis / 1000;
		totalSeconds = remaining;

		long m[] = { 0, 0, 0, 0 };
		m[3] = remaining % 60;
		m[2] = (remaining /= 60) % 60;
		m[1] = (remaining /= 60) % 24;
		m[0] = remaining / 24;

		days = m[0];
		hours = m[1];
		minutes = m[2];
		seconds = m[3];
	}
	/**
	 * Both dates are parsed in the default zone, then shifted forward by its raw offset before
	 * formatting. A rangetype of "0", "1" or "2" selects from-to, from-only or until-only text;
	 * any other value returns "".
	 */
	public static String formatDateRange (String rangetype, String fr, String to) throws ParseException{
		String result = "";
		
		SimpleDateFormat sdfLocal  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfOutput = new SimpleDateFormat("dd MMMM yyyy");
		
		Date dFrom = sdfLocal.parse(fr);
		Date dTo = sdfLocal.parse(to);
		
		dFrom = new Date(dFrom.getTime() + Calendar.getInstance().getTimeZone().getRawOffset());
		dTo = new Date(dTo.getTime() + Calendar.getInstance().getTimeZone().getRawOffset());
		
		String strFrom = sdfOutput.format(dFrom);
		String strTo = sdfOutput.format(dTo);
		
		if (rangetype.trim().equals("0")) {
			result = String.format("From %s to %s", strFrom, strTo);
		} else if (rangetype.trim().equals("1")) {
			result = String.format("From %s", strFrom);			
		} else if (rangetype.trim().equals("2")) {
			result = String.format("Until %s", strTo);
		}
		
		return result;
	}
	
	/**
	 * Reports only the largest nonzero unit, so 1 day and 5 hours reads "1 days ago."; a zero span
	 * reads "0 seconds ago.".
	 */
	public String timeAgo () {
		return  days > 0 ? days + " days ago." : 
					hours > 0 ? hours + " hours ago." :
						minutes > 0 ? minutes + " minutes ago." :
							seconds + " seconds ago.";
	}
}
