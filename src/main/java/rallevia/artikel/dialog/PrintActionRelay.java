package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	PrintActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
	
	/**
	 * Forwards every action event unchanged to handler.onPrint.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onPrint( event);
	}		

}
