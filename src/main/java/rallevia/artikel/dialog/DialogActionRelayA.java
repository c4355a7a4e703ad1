package rallevia.artikel.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	class DialogActionRelayA implements ActionListener {
		final PriceEventHandler aDialog1;
		
		DialogActionRelayA( PriceEventHandler aDialog ){
			this.aDialog1 = aDialog;
		}		
		
		/**
		 * Forwards every action event unchanged to aDialog1.onRelayAAction.
		 */
		public void actionPerformed( ActionEvent event ){	// Relay
			aDialog1.onRelayAAction( event );
		}	
	}
