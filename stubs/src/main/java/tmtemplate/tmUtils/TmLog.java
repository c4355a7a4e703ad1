// Replacement for the unavailable tmtemplate framework: the log, written to standard output.
package tmtemplate.tmUtils;

public class TmLog {

	public static void log(String message) {
		System.out.println(TmTimestamp.getCurTimeStamp() + " " + message);
	}
}
