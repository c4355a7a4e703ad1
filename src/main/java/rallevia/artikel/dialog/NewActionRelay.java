/*
 * Connects the new-supplier button of PriceEventHandler to onNew, which opens an empty edit tab
 * through the tab holder.
 */
package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	class NewActionRelay implements ActionListener {
		final PriceEventHandler handler;
		
		NewActionRelay( PriceEventHandler handler ){
			this.handler = handler;
		}		
		
		/**
		 * Forwards every action event unchanged to handler.onNew.
		 */
		public void actionPerformed( ActionEvent event ){	// Relay
			handler.onNew( event );
		}	
	}
