package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionRelayE implements ActionListener {
	final PriceEventHandler aDialog5;
	
	DialogActionRelayE( PriceEventHandler aDialog ) {
		this.aDialog5 = aDialog;
	}		
	
	/**
	 * Forwards every action event unchanged to aDialog5.onRelayEAction.
	 */
	public void actionPerformed( ActionEvent event ){	// Relay
		aDialog5.onRelayEAction( event);
	}		

}
