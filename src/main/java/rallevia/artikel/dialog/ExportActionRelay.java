/*
 * Connects the export button built in PriceEventHandler to onExport, which writes the supplier
 * table as CSV, named by title and date.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionRelay implements ActionListener {
	final PriceEventHandler handler;
	
	ExportActionRelay( PriceEventHandler handler ) {
		this.handler = handler;
	}		
	
	/**
	 * Forwards every action event unchanged to handler.onExport.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		handler.onExport( event);
	}	

}
