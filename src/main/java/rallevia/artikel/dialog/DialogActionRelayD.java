package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayD implements ActionListener {
	final PriceEventHandler aDialog4;
	
	DialogActionRelayD( PriceEventHandler aDialog ) {
		this.aDialog4 = aDialog;
	}		
		
	/**
	 * Forwards every action event unchanged to aDialog4.onRelayDAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		aDialog4.onRelayDAction( event);
	}		
}
