package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayC implements ActionListener {
	final PriceEventHandler aDialog3;
	
	DialogActionRelayC( PriceEventHandler aDialog ) {
		this.aDialog3 = aDialog;
	}		
		
	/**
	 * Forwards every action event unchanged to aDialog3.onRelayCAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		aDialog3.onRelayCAction( event );
	}		
}
