// Replacement for the unavailable tmtemplate framework: the document templates, one file each in the data directory.
package tmtemplate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tmtemplate.tmUtils.TmString;

public class DataVorlagen {

	private final File verz;

	public DataVorlagen(File verz) {
		this.verz = verz;
	}

	/** Stores each template that is not stored yet; templates the user edited stay as they are. */
	public void initVorlagen(Controller controller, List<TmString> vorlagen) {
		for (TmString vorlage : vorlagen) {
			if (!datei(vorlage.getKey()).exists())
				setVorlageTxt(vorlage.getKey(), vorlage.getValue());
		}
	}

	public String getVorlageTxt(String key) {
		try {
			return new String(Files.readAllBytes(datei(key).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public void setVorlageTxt(String key, String text) {
		try {
			verz.mkdirs();
			Files.write(datei(key).toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("template not writable: " + key, e);
		}
	}

	private File datei(String key) {
		return new File(verz, key + ".txt");
	}
}
