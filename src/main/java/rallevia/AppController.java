/*
 * Application controller that passes its id and version to the framework Controller, restricts the
 * tutorial languages and supplies the wizard pages for the first start.
 */
package rallevia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

/**
 * Kontroller der Anwendung,
 * enthält nur projektspezifische Methoden.
 */
public class AppController extends Controller {

  public AppController(String programmID, String programmVersion) {	  
    super(programmID, programmVersion);
	
	// Assigns a single-entry list, replacing whatever the inherited field held.
	wwwLangTutorials = Arrays.asList("cc");

  } // AppController


  @Override
  public List getWizardPanels(boolean isFirstStart) {
	List alList = new ArrayList();

	if (isFirstStart) {
  	  alList.add(new DialogWizard_Panel_Lang(this));
	}
	
	return alList;
  } // getWizardPanels


} // end of class AppController
