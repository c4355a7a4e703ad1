// Replacement for the unavailable tmtemplate framework: a panel that shows the wait cursor during long work.
package tmtemplate.gui.andere;

public interface InterfaceWaitCursor {

	void setCursorWait();

	void setCursorDefault();
}
