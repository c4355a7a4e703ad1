// Replacement for the unavailable tmtemplate framework: dates, stored as "yyyy-MM-dd" and shown in the GUI format of the controller.
package tmtemplate.tmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tmtemplate.Controller;

public class TmDatum {

	public static final String DB_FORMAT = "yyyy-MM-dd";

	private static Date parse(String text, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		try {
			return sdf.parse(text.trim());
		} catch (ParseException | RuntimeException e) {
			return null;
		}
	}

	public static Date getCurDatum() {
		return new Date();
	}

	public static String getCurDatum(Controller controller) {
		return dateToGui(controller, new Date());
	}

	public static String getCurDatumToDb() {
		return new SimpleDateFormat(DB_FORMAT).format(new Date());
	}

	public static String dateToGui(Controller controller, Date date) {
		return new SimpleDateFormat(controller.getFormatDatum()).format(date);
	}

	/** The GUI text of a stored date; "" when the field holds none. */
	public static String dbToGui(Controller controller, String dbValue) {
		Date date = parse(dbValue, DB_FORMAT);
		return date == null ? "" : dateToGui(controller, date);
	}

	/** The date a GUI text gives, or null. */
	public static Date guiToDate(Controller controller, String guiValue) {
		return parse(guiValue, controller.getFormatDatum());
	}

	/** The stored form of a GUI date, "" (never null) when the text gives none. */
	public static String guiToDb_onheNull(Controller controller, String guiValue) {
		Date date = guiToDate(controller, guiValue);
		return date == null ? "" : new SimpleDateFormat(DB_FORMAT).format(date);
	}

	public static String getGuiDatumAusTS(Controller controller, String timestamp) {
		Date date = TmTimestamp.getDateFromTimeStamp(timestamp);
		return date == null ? "" : dateToGui(controller, date);
	}

	/** date moved by amount units of the Calendar field. */
	public static Date getDatum_Plus(Date date, int calendarField, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(calendarField, amount);
		return cal.getTime();
	}

	public static Date getDateFrom_String(String day, String month, String year) {
		return parse(day + "." + month + "." + year, "dd.MM.yyyy");
	}

	public static String getMM_ausDate(Date date) {
		return new SimpleDateFormat("MM").format(date);
	}

	public static String getYYYY_ausDate(Date date) {
		return new SimpleDateFormat("yyyy").format(date);
	}
}
