// Replacement for the unavailable tmtemplate framework: a callback that receives an object, mostly the row a dialog chose or saved.
package tmtemplate.einstellungen;

public interface IListener {

	void updateListener(Object parameter);
}
