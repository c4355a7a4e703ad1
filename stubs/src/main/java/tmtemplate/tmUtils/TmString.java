// Replacement for the unavailable tmtemplate framework: a key with its value, or a scan result with its state.
package tmtemplate.tmUtils;

public class TmString {

	private final String key;
	private final String value;
	/** A scan result's state: "0" done, "1" failed; "" for a plain pair. */
	private final String status;

	public TmString(String key, String value) {
		this(key, value, "");
	}

	public TmString(String key, String value, String status) {
		this.key = key;
		this.value = value;
		this.status = status;
	}

	/** The fourth text of a scan result is not read by the dialog. */
	public TmString(String key, String value, String status, String weiter) {
		this(key, value, status);
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getStatus() {
		return status;
	}
}
