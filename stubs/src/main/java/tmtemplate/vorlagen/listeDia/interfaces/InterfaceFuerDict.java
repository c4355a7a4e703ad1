// Replacement for the unavailable tmtemplate framework: a list panel that a DialogSelectAusDict shows for choosing.
package tmtemplate.vorlagen.listeDia.interfaces;

public interface InterfaceFuerDict {

	void setParentDialog(DialogSelectAusDict dialog);

	void setSelectionMode(int listSelectionMode);

	Object getCurrentEintrag();

	void setFocusToFilter();
}
