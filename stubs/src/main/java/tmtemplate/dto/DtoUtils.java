// Replacement for the unavailable tmtemplate framework: helpers for files the program writes, here fresh temporary folders.
package tmtemplate.dto;

import java.io.File;

import tmtemplate.TmTemplate;

public class DtoUtils {

	/**
	 * Creates a new folder &lt;data dir&gt;/tmp/&lt;name&gt;_&lt;millis&gt;, two levels below the data directory, so that
	 * "../../" from a file in it reaches the data directory. Returns its path.
	 */
	public static synchronized String createTmpDir(String name) {
		File tmp = new File(TmTemplate.getDataVerz(), "tmp");
		long millis = System.currentTimeMillis();
		File verz = new File(tmp, name + "_" + millis);
		while (verz.exists())
			verz = new File(tmp, name + "_" + (++millis));
		if (!verz.mkdirs())
			throw new IllegalStateException("folder not created: " + verz);
		return verz.getPath();
	}
}
