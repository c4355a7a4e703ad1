// Replacement for the unavailable tmtemplate framework: a settings store kept in a properties file of the data directory.
package tmtemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class DataEinstellungen {

	private final File file;
	private final Properties werte = new Properties();

	public DataEinstellungen(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				werte.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("settings not readable: " + file, e);
			}
		}
	}

	/** The stored value, or null when the key is absent. */
	public String getEinstellung(String key) {
		return werte.getProperty(key);
	}

	public void setEinstellung(String key, String value) {
		werte.setProperty(key, value == null ? "" : value);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			werte.store(out, null);
		} catch (Exception e) {
			throw new IllegalStateException("settings not writable: " + file, e);
		}
	}
}
