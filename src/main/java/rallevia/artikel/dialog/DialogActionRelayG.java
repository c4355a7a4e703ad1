package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayG implements ActionListener {
	final PriceEventHandler PEHobj2;
	
	DialogActionRelayG( PriceEventHandler aDialog ) {
		this.PEHobj2 = aDialog;
	}		
	
	/**
	 * Forwards every action event unchanged to PEHobj2.onRelayGAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		PEHobj2.onRelayGAction( event);
	}	

}
