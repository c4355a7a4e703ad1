package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayB implements ActionListener {
	final PriceEventHandler PEHobj;
	
	DialogActionRelayB( PriceEventHandler aDialog ) {
		this.PEHobj = aDialog;
	}		
		
	/**
	 * Forwards every action event unchanged to PEHobj.onRelayBAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		PEHobj.onRelayBAction( event);
	}	
	
}
