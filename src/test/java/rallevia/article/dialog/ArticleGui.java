package rallevia.article.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import rallevia.AppController;
import rallevia.RalleVia;
import rallevia.gui.AppGui;
import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/** Starts the program on a fresh data directory and drives its windows from the test thread. */
public final class ArticleGui {

	public static Controller live;

	/** Also points controllers made before the first start at the program's data directory. */
	public static void freshHome() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("rallevia").toString());
		TmTemplate.parseArgs(new String[0], "Acmesoft" + File.separator + "eink");
	}

	/** A controller reading what the program wrote. */
	public static AppController store() {
		return new AppController("tm24_eink", "V2.01.06");
	}

	public static List<DataboxZeile> rows(int tabNr) {
		return store().getData().getTabelle(tabNr, 0).getZeilen();
	}

	/** The one row of the list. */
	public static DataboxZeile only(List<DataboxZeile> rows) {
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	public static int count(JTable table) throws Exception {
		return edt(table::getRowCount);
	}

	/** Adds a row with the given (field, value) pairs. */
	public static DataboxZeile seed(Controller c, int tabNr, Object... pairs) {
		DataboxZeile row = c.newDto();
		for (int i = 0; i < pairs.length; i += 2)
			row.set((Integer) pairs[i], String.valueOf(pairs[i + 1]));
		c.getData().add(tabNr, row);
		return row;
	}

	public static AppGui start() throws Exception {
		RalleVia.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof AppGui && frame.isVisible()) {
				live = (Controller) field(frame, "controller");
				return (AppGui) frame;
			}
		throw new AssertionError("no main window");
	}

	/** Hides dialogs left open by a failed test, then disposes the main windows. */
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.setVisible(false);
			for (Frame frame : Frame.getFrames())
				if (frame instanceof AppGui)
					frame.dispose();
		});
	}

	public static String s(String key) {
		return live.s(key);
	}

	public static <T> T edt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	public static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static void click(AbstractButton b) throws Exception {
		run(b::doClick);
	}

	/** For buttons that open a modal dialog. */
	public static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) throws Exception {
		return edt(() -> search(root, type, test));
	}

	public static <T extends Component> T find(Container root, Class<T> type) throws Exception {
		return find(root, type, c -> true);
	}

	private static <T extends Component> T search(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T found = search((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The button whose text, tooltip or name is the given one. */
	public static AbstractButton button(Container root, String label) throws Exception {
		AbstractButton b = find(root, AbstractButton.class, c -> label.equals(c.getText())
				|| label.equals(c.getToolTipText()) || label.equals(c.getName()));
		assertNotNull(label, b);
		return b;
	}

	public static void waitFor(String what, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10_000;
		while (!edt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}

	/** Waits for a showing window of the type that passes the test. */
	public static <T extends Window> T window(Class<T> type, Predicate<T> test) throws Exception {
		AtomicReference<T> found = new AtomicReference<>();
		waitFor(type.getSimpleName(), () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w)))
					found.set(type.cast(w));
			return found.get() != null;
		});
		return found.get();
	}

	/** Waits until no dialog shows and the event queue has run what the closing left. */
	public static void settle() throws Exception {
		waitFor("dialogs to close", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return false;
			return true;
		});
		run(() -> { });
		run(() -> { });
	}

	/** Answers the showing message or question with its first button (OK, yes); returns the message. */
	public static String answer() throws Exception {
		JDialog d = window(JDialog.class, w -> search(w, JOptionPane.class, p -> true) != null);
		JOptionPane pane = find(d, JOptionPane.class);
		click(find(pane, JButton.class));
		waitFor("the message to close", () -> !d.isShowing());
		return String.valueOf(pane.getMessage());
	}

	/** Answers the showing confirmation with yes. */
	public static void yes() throws Exception {
		JDialog d = window(JDialog.class, w -> search(w, JOptionPane.class, p -> true) != null);
		click(button(d, UIManager.getString("OptionPane.yesButtonText", d.getLocale())));
		settle();
	}

	/** Selects the row whose field shows the value. */
	public static void select(JTable table, TabellenModell model, int column, String value) throws Exception {
		run(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (model.getObjNachIndex(i).get(column).equals(value))
					table.setRowSelectionInterval(i, i);
		});
	}

	/** A field the class keeps private. */
	public static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (ReflectiveOperationException e) {
				// look in the superclass
			}
		throw new AssertionError("no field " + name);
	}

	/** Opens the article through the main window and returns its edit tab. */
	public static ArticleEditPanel open(AppGui gui, DataboxZeile seeded) throws Exception {
		DataboxZeile row = live.getData().getTabelle(3450, 0).getObjById(seeded.getId());
		run(() -> gui.oeffneArtikel(row));
		return shownEditPanel(gui);
	}

	public static ArticleEditPanel shownEditPanel(AppGui gui) throws Exception {
		ArticleEditPanel panel = find(gui.getContentPane(), ArticleEditPanel.class, Component::isShowing);
		assertNotNull("article tab", panel);
		return panel;
	}
}
