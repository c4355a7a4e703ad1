package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	EditActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
		
	/**
	 * Forwards every action event unchanged to handler.onEdit.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onEdit( event);
	}	
	
}
