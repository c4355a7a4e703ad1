// Replacement for the unavailable tmtemplate framework: the time part of a stored timestamp as GUI text.
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TmZeit {

	/** The time of the timestamp in the given pattern, "" when the text holds no timestamp. */
	public static String getGuiZeitAusTS(String format, String timestamp) {
		Date date = TmTimestamp.getDateFromTimeStamp(timestamp);
		return date == null ? "" : new SimpleDateFormat(format).format(date);
	}
}
