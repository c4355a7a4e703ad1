package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayF implements ActionListener {
	final PriceEventHandler aDialog6;
	
	DialogActionRelayF( PriceEventHandler aDialog ) {
		this.aDialog6 = aDialog;
	}		
		
	/**
	 * Forwards every action event unchanged to aDialog6.onRelayFAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		aDialog6.onRelayFAction( event);
	}	
}
