// Replacement for the unavailable tmtemplate framework: timestamps of the data store, "yyyy-MM-dd HH:mm:ss".
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TmTimestamp {

	public static final String DB_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getCurTimeStamp() {
		return new SimpleDateFormat(DB_FORMAT).format(new Date());
	}

	public static Date getDateFromTimeStamp(String timestamp) {
		return getDateFromTimeStamp(timestamp, DB_FORMAT);
	}

	/** The date the text gives in the pattern, or null when it gives none. */
	public static Date getDateFromTimeStamp(String timestamp, String format) {
		try {
			return new SimpleDateFormat(format).parse(timestamp);
		} catch (ParseException | RuntimeException e) {
			return null;
		}
	}
}
