/*
 * Adapts a PriceEventHandler to Swing's ActionListener, so any action source can trigger the
 * handler's refresh logic.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	RefreshActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
		
	/**
	 * Forwards every action event unchanged to handler.onRefresh.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onRefresh( event);
	}		
}
