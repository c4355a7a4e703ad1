package rallevia.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import tmtemplate.einstellungen.IListener;

/**
 * Five-star rating over five buttons: a click on star n sets the rating n (a click on the current
 * rating clears it), hovering previews it. 0 means no rating.
 */
public class BewertungSterne {

	private final ImageIcon leer = new ImageIcon(BewertungSterne.class.getResource("/star_bw24.png"));
	private final ImageIcon voll = new ImageIcon(BewertungSterne.class.getResource("/star24.png"));
	private final JButton[] sterne;
	private final List<IListener> listeners = new ArrayList<>();
	private int bewertung;

	public BewertungSterne(JButton stern1, JButton stern2, JButton stern3, JButton stern4, JButton stern5) {
		sterne = new JButton[] { stern1, stern2, stern3, stern4, stern5 };
		for (int i = 0; i < sterne.length; i++) {
			int n = i + 1;
			sterne[i].addActionListener(e -> setBewertung(n == bewertung ? 0 : n, true));
			sterne[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					zeige(n);
				}

				@Override
				public void mouseExited(MouseEvent e) {
					zeige(bewertung);
				}
			});
		}
		zeige(0);
	}

	private void zeige(int n) {
		for (int i = 0; i < sterne.length; i++)
			sterne[i].setIcon(i < n ? voll : leer);
	}

	private void setBewertung(int n, boolean melden) {
		bewertung = n;
		zeige(n);
		if (melden)
			for (IListener listener : listeners)
				listener.updateListener(n);
	}

	public int getBewertung() {
		return bewertung;
	}

	/** The stored rating; "" or any other text that is no number reads as 0. */
	public void setBewertung(String wert) {
		int n;
		try {
			n = Integer.parseInt(wert.trim());
		} catch (RuntimeException e) {
			n = 0;
		}
		setBewertung(n, false);
	}

	/** Told of each rating the user sets. */
	public void addChangeListener(IListener listener) {
		listeners.add(listener);
	}
}
