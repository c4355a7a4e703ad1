// Replacement for the unavailable tmtemplate framework: an amount with two decimals, stored as "1234.50" and shown with the GUI decimal separator.
package tmtemplate.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import tmtemplate.Controller;

public class TmBetrag {

	private static final BigDecimal HUNDERT = new BigDecimal(100);

	private final BigDecimal wert;

	/** The amount of an empty text: 0 in sums, stored and shown as "". */
	private boolean leer;

	public TmBetrag() {
		this(BigDecimal.ZERO);
	}

	public TmBetrag(long value) {
		this(BigDecimal.valueOf(value));
	}

	private TmBetrag(BigDecimal wert) {
		this.wert = wert.setScale(2, RoundingMode.HALF_UP);
	}

	/** The amount a stored text gives; throws NumberFormatException when it gives none. */
	public static TmBetrag getDbToTmbetrag(String dbValue) {
		return new TmBetrag(new BigDecimal(dbValue.trim()));
	}

	/** The amount a GUI text gives; throws NumberFormatException when it gives none. */
	public static TmBetrag getGuiToTmbetrag(Controller controller, String guiValue) {
		String text = guiValue.trim().replace(controller.getWaehrungszeichen(), "").trim();
		if (controller.getDezimaltrennzeichen() != '.')
			text = text.replace(".", "").replace(controller.getDezimaltrennzeichen(), '.');
		else
			text = text.replace(",", "");
		return new TmBetrag(new BigDecimal(text));
	}

	/** As getDbToTmbetrag, but 0 when the text gives no amount. */
	public static TmBetrag parseDbToTmbetrag_OhneException(String dbValue) {
		try {
			return getDbToTmbetrag(dbValue);
		} catch (RuntimeException e) {
			return new TmBetrag();
		}
	}

	/** As getGuiToTmbetrag, but 0 when the text gives no amount, and the empty amount for an empty text. */
	public static TmBetrag parseGuiToTmbetrag_OhneException(Controller controller, String guiValue) {
		if (guiValue.trim().isEmpty()) {
			TmBetrag betrag = new TmBetrag();
			betrag.leer = true;
			return betrag;
		}
		try {
			return getGuiToTmbetrag(controller, guiValue);
		} catch (RuntimeException e) {
			return new TmBetrag();
		}
	}

	/** The GUI text of a stored amount; "" when the field holds none. */
	public static String dbToGui(Controller controller, String dbValue) {
		try {
			return getDbToTmbetrag(dbValue).getTmbetragToGui(controller);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The stored text of a GUI amount; "" when the text gives none. */
	public static String guiToDb(Controller controller, String guiValue) {
		try {
			return getGuiToTmbetrag(controller, guiValue).getTmbetragToDb();
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The gross amount of a net amount at the rate in percent. */
	public static TmBetrag getBrutto(TmBetrag steuersatz, TmBetrag betrag) {
		return new TmBetrag(betrag.wert.multiply(HUNDERT.add(steuersatz.wert)).divide(HUNDERT, 2, RoundingMode.HALF_UP));
	}

	/** The net amount of a gross amount at the rate in percent. */
	public static TmBetrag getNetto(TmBetrag steuersatz, TmBetrag betrag) {
		return new TmBetrag(betrag.wert.multiply(HUNDERT).divide(HUNDERT.add(steuersatz.wert), 2, RoundingMode.HALF_UP));
	}

	public String getTmbetragToDb() {
		if (leer)
			return "";
		return wert.toPlainString();
	}

	public String getTmbetragToGui(Controller controller) {
		if (leer)
			return "";
		return wert.toPlainString().replace('.', controller.getDezimaltrennzeichen());
	}

	public TmBetrag plus(TmBetrag other) {
		return new TmBetrag(wert.add(other.wert));
	}

	public TmBetrag minus(TmBetrag other) {
		return new TmBetrag(wert.subtract(other.wert));
	}

	public TmBetrag multiplizieren(TmBetrag other) {
		return new TmBetrag(wert.multiply(other.wert));
	}

	public TmBetrag dividieren(TmBetrag other) {
		return new TmBetrag(wert.divide(other.wert, 2, RoundingMode.HALF_UP));
	}

	public TmBetrag dividieren(long divisor) {
		return dividieren(new TmBetrag(divisor));
	}

	public boolean istGleich(TmBetrag other) {
		return wert.compareTo(other.wert) == 0;
	}

	public boolean istGroesse(TmBetrag other) {
		return wert.compareTo(other.wert) > 0;
	}

	public boolean istGroesse(int value) {
		return istGroesse(new TmBetrag(value));
	}

	public boolean istKleiner(TmBetrag other) {
		return wert.compareTo(other.wert) < 0;
	}
}
