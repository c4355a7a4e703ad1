/*
 * Swing panel that hosts a TmPanelFotos inside its photoContainer. The constructor lays out the
 * container and sets the static title from controller.s. It then builds the TmPanelFotos from the
 * controller and index, attaches the given listener to it, and marks the form initialised.
 * feldeGeaendert runs FehlerMeldungController validation for field 0 and shows its message when a
 * fault is reported.
 */
package rallevia.article.dialog;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.standard.TmPanelFotos;
import tmtemplate.tmUtils.TmListenersInterface;

public class PhotoPanel extends JPanel implements TmListenersInterface {
	
	/**
	 * Static and shared by all instances; each new instance overwrites it.
	 */
	public static String title;
	
	private Controller controller;
	private InterfacePanel_Edit editPanel;
	private DataboxZeile zeile;
	private int index;
	/**
	 * Stored from the constructor and attached to every TmPanelFotos that loadPhotos creates.
	 */
	private IListener listener;
	/**
	 * False until the constructor finishes, so isFormInitialisiert reports false while the photos
	 * load.
	 */
	private boolean initialised = false;
	
	private JPanel photoContainer;
	
	public PhotoPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int index, IListener photoListenr) {
		// Must precede loadPhotos, which integrates the photo panel into the photoContainer
		// created here.
		initComponents();

		this.controller = controller;
		this.editPanel = editPanel;
		this.zeile = zeile;
		this.index = index;
		this.listener = photoListenr;

		initTitle();
		
		loadPhotos(zeile);
		
		onInit();
		
		initialised = true;
	}


	private void initTitle() {
		PhotoPanel.title = controller.s("bilder");;
	}
	
	public void loadPhotos(DataboxZeile zeile) {
		// Each call creates a fresh TmPanelFotos from controller and index and integrates it into
		// photoContainer.
		TmPanelFotos photoPanel = new TmPanelFotos(controller, index, 3455, 0, false, 0, 0);
		photoPanel.setTitle(null);
			photoPanel.integrateIn(photoContainer);
		photoPanel.setListener(listener);
		
		if (zeile == null)
			return;
		
	}

	private boolean isValidInput() {
		FehlerMeldungController fc = new FehlerMeldungController(controller);
		if (fc.istFehlerhaft()) {
			fc.showFehlermeldung();

			return false;
		}
		
		return true;
	}

	private void onInit() {
	}

	@SuppressWarnings("unchecked")
    private void initComponents() {
        photoContainer = new JPanel();

        GroupLayout photoContainerLayout = new GroupLayout(photoContainer);
        photoContainer.setLayout(photoContainerLayout);
        // The container can shrink to zero, prefers 400 wide by 300 high, and can grow without
        // limit.
        photoContainerLayout.setHorizontalGroup(
                photoContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, Short.MAX_VALUE)
        );
        photoContainerLayout.setVerticalGroup(
                photoContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The container stretches to fill the whole panel in both directions.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(photoContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(photoContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

	@Override
	public boolean isFormInitialisiert() {
		return initialised;
	}

	@Override
	public void feldeGeaendert(int feldIndex) {
		if (feldIndex == 0) {
			if (!isValidInput())
				return;
		}
	}
}
