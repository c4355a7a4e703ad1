// Replacement for the unavailable tmtemplate framework: a form that TmListeners tells of changed fields.
package tmtemplate.tmUtils;

public interface TmListenersInterface {

	boolean isFormInitialisiert();

	void feldeGeaendert(int id);
}
