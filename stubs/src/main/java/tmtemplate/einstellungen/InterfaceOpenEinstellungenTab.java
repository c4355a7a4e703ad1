// Replacement for the unavailable tmtemplate framework: the host of a settings tree; the tree shows its pages itself, so the host is told nothing.
package tmtemplate.einstellungen;

public interface InterfaceOpenEinstellungenTab {
}
