/*
 * Adapts a PriceEventHandler to Swing's ActionListener, so any action source can trigger the
 * handler's PDF saving logic.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavePdfActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	SavePdfActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
		
	/**
	 * Forwards every action event unchanged to handler.onSavePdf.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onSavePdf( event);
	}	
}
