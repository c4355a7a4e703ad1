/*
 * Relays each action event to the PriceEventHandler given at construction; it keeps no state of
 * its own and filters nothing.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	DeleteActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
		
	/**
	 * Forwards every action event unchanged to handler.onDelete.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onDelete( event );
	}		
}
