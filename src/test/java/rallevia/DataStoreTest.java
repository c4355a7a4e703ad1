/*
 * Writes rows and a setting through one controller, then builds a second controller on the same
 * home to check that adds, updates, removals, special characters, unset fields, settings and the
 * id counter survive.
 */
package rallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Test;

import tmtemplate.databox.DataboxZeile;

public class DataStoreTest {

	@Test
	public void rowsAndSettingsSurviveARestart() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("rallevia").toString());
		AppController controller = new AppController("tm24_eink", "V2.01.06");
		DataboxZeile kept = controller.newDto();
		kept.set(4, "A1");
		// Tab, newline and backslash check that stored text is escaped and read back unchanged.
		kept.set(5, "tab\there\nline\\end");
		controller.getData().add(3420, kept);
		DataboxZeile removed = controller.newDto();
		controller.getData().add(3420, removed);
		kept.set(6, "changed");
		controller.getData().updateTabelle(3420, kept);
		controller.getData().remove(3420, removed);
		controller.setDBEinstellung("num.praefix.3400", "P-");

		AppController restarted = new AppController("tm24_eink", "V2.01.06");
		assertEquals(1, restarted.getData().getTabelle(3420, 0).getZeilen().size());
		DataboxZeile row = restarted.getData().getTabelle(3420, 1).getObjById(kept.getId());
		assertEquals("tab\there\nline\\end", row.get(5));
		assertEquals("changed", row.get(6));
		// A field that was never set reads back as an empty string.
		assertEquals("", row.get(30));
		assertEquals("P-", restarted.getDBEinstellung("num.praefix.3400"));
		assertNull(restarted.getDBEinstellung("absent"));
		// Ids keep counting past removed rows: the next id is one more than the removed row's id.
		assertEquals(removed.getId() + 1, restarted.newDto().getId());
	}
}
