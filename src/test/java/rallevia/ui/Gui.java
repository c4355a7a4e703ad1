package rallevia.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Finds components and windows, waits for dialogs and clicks, for the consumption tests. */
final class Gui {

	private static final long TIMEOUT_MS = 10_000;

	private Gui() {
	}

	static <T> T onEdt(Callable<T> action) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(action.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	interface Action {
		void run() throws Exception;
	}

	static void run(Action action) throws Exception {
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	/** Sets the text of a text field the owner keeps in the named field. */
	static void type(Object owner, String name, String text) throws Exception {
		run(() -> ((JTextComponent) field(owner, name)).setText(text));
	}

	static String text(Object owner, String name) throws Exception {
		return onEdt(() -> ((JTextComponent) field(owner, name)).getText());
	}

	/** Clicks the button the owner keeps in the named field. */
	static void press(Object owner, String name) throws Exception {
		click(field(owner, name));
	}

	/** Selects the first row that shows the text in one of its cells. */
	static void selectRow(JTable table, String text) throws Exception {
		run(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				for (int column = 0; column < table.getColumnCount(); column++)
					if (text.equals(String.valueOf(table.getValueAt(row, column)))) {
						table.setRowSelectionInterval(row, row);
						return;
					}
			throw new AssertionError("no row shows " + text);
		});
	}

	/** Clicks off the test thread: the click may open a modal dialog. */
	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	static <T> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(findAll((Container) child, type));
		}
		return found;
	}

	static <T> T find(Container root, Class<T> type) {
		List<T> found = findAll(root, type);
		if (found.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " in " + root.getClass().getSimpleName());
		return found.get(0);
	}

	/** The button showing this text or tool tip. */
	static AbstractButton button(Container root, String text) {
		for (AbstractButton button : findAll(root, AbstractButton.class))
			if (text.equals(button.getText()) || text.equals(button.getToolTipText()))
				return button;
		throw new AssertionError("no button " + text);
	}

	/** A component a dialog keeps in a field of its own. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** The showing window that passes the test, once it has settled (focus given, if any). */
	static Window window(String what, Predicate<Window> test) throws Exception {
		AtomicReference<Window> found = new AtomicReference<>();
		await(what, () -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && test.test(window))
					found.set(window);
			return found.get() != null;
		});
		long end = System.currentTimeMillis() + 2_000;
		while (!onEdt(found.get()::isFocused) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		onEdt(() -> null);
		return found.get();
	}

	static <T extends Window> T dialog(Class<T> type) throws Exception {
		return type.cast(window(type.getSimpleName(), type::isInstance));
	}

	static void awaitClosed(Window window) throws Exception {
		await("closing " + window.getClass().getSimpleName(), () -> !window.isShowing());
	}

	/** Answers the showing message or question with its button at index; returns the message. */
	static String answer(int index) throws Exception {
		Window window = window("message", w -> !findAll(w, JOptionPane.class).isEmpty());
		JOptionPane pane = find(window, JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		click(findAll(pane, JButton.class).get(index));
		awaitClosed(window);
		return message;
	}
}
