/*
 * Starts the program in-process on an empty home directory and checks three things. The main
 * window shows, the lookup tables are seeded on the first start and a second start adds nothing,
 * and the trial date is stored. In a separate JVM, an expired trial date must end the program with
 * a message.
 */
package rallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rallevia.gui.AppGui;
import tmtemplate.databox.DataboxZeile;

public class StartTest {

	@Before
	public void freshDataDirectory() throws Exception {
		// Each test gets a new temporary home, so no data from an earlier start leaks in.
		System.setProperty("user.home", Files.createTempDirectory("rallevia").toString());
	}

	@After
	public void closeWindows() throws Exception {
		// Disposes on the event thread; the first test also calls this itself before its second
		// start.
		SwingUtilities.invokeAndWait(() -> {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof AppGui)
					frame.dispose();
		});
	}

	/**
	 * Values of one field across all rows of a table, in the order the store returns them.
	 */
	private static List<String> column(AppController controller, int tabNr, int column) {
		List<String> values = new ArrayList<>();
		for (DataboxZeile row : controller.getData().getTabelle(tabNr, 0).getZeilen())
			values.add(row.get(column));
		return values;
	}

	@Test
	public void startShowsMainWindowWithSeededTablesAndSecondStartAddsNothing() throws Exception {
		RalleVia.main(new String[0]);
		AppGui gui = null;
		for (Frame frame : Frame.getFrames())
			if (frame instanceof AppGui && frame.isVisible())
				gui = (AppGui) frame;
		assertNotNull(gui);
		assertTrue(gui.getTitle().contains("V2.01.06"));

		// A separate controller reads back what the running program wrote to the data directory.
		AppController controller = new AppController("tm24_eink", "V2.01.06");
		assertEquals(List.of("bestellt", "abgeschlossen"), column(controller, 3401, 0));
		assertEquals(List.of("ordered", "completed"), column(controller, 3401, 1));
		assertEquals(List.of("0.00", "19.00"), column(controller, 3499, 0));
		assertEquals("1.09", controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(3400, 2).getVersion());

		closeWindows();
		// The second start on the same home must find the seeded rows and add no duplicates.
		RalleVia.main(new String[0]);
		controller = new AppController("tm24_eink", "V2.01.06");
		assertEquals(2, column(controller, 3401, 0).size());
		assertEquals(List.of("0.00", "19.00"), column(controller, 3499, 0));
		assertEquals(List.of("e-mail", "telefon", "internet"), column(controller, 3402, 1));
	}

	@Test
	public void firstStartStoresTheTrialDate() throws Exception {
		RalleVia.main(new String[0]);
		String stored = new AppController("tm24_eink", "V2.01.06").getDBEinstellung("es_dt");
		// The stored text follows yyyy.MM.dd HH:mm:ss; an age from zero up to two minutes (120000
		// ms) shows that this start wrote it.
		long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(stored).getTime();
		assertTrue(age >= 0 && age < 120_000);
	}

	@Test
	public void expiredTrialShowsMessageAndEnds() throws Exception {
		File home = new File(System.getProperty("user.home"));
		File settings = new File(home, "Acmesoft/eink/db_einstellungen.properties");
		settings.getParentFile().mkdirs();
		// Colons are backslash-escaped as the properties format requires; the old trial start date
		// makes the program treat the trial as expired.
		Files.writeString(settings.toPath(), "es_dt=2020.01.01 10\\:00\\:00\n");

		// A child JVM is used because ending the trial exits the JVM, which would end the test
		// runner too.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
				"-cp", System.getProperty("java.class.path"), ExpiredTrialChild.class.getName())
				.redirectErrorStream(true).start();
		String output = new String(child.getInputStream().readAllBytes());
		// Exit code 0 means the program ended the JVM itself; the child exits with 3 if main
		// returned. The output doubles as the failure message.
		assertEquals(output, 0, child.waitFor());
		assertTrue(output, output.contains("MESSAGE: The trial period of this version has ended"));
	}
}
