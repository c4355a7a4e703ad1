/*
 * Recomputes an order's six totals from its item rows in table 3410 and the InvoiceEditPanel
 * settings, then hands them to EinkaufEditPanel.setzeSummen. calculate sums the rows, applies one
 * discount and two charge amounts, and a setting decides where the discount falls in that
 * sequence. Sums build on the fields, so a second calculate on the same instance counts the rows
 * again.
 */
package rallevia.purchases;

import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;

public class OrderTotalsCalculator {

	private Controller controller;
	private EinkaufEditPanel formHelper;
	private InvoiceEditPanel settings;

	/**
	 * Each sum starts at a fresh TmBetrag and is reassigned from every arithmetic result.
	 */
	private TmBetrag nettoBetrag = new TmBetrag();
	private TmBetrag steuerBetrag = new TmBetrag();
	private TmBetrag skontoBetrag = new TmBetrag();
	private TmBetrag rabattBetrag = new TmBetrag();
	private TmBetrag steuerpflichtig = new TmBetrag();
	private TmBetrag bruttoBetrag = new TmBetrag();

	public OrderTotalsCalculator(Controller controller, EinkaufEditPanel formHelper, InvoiceEditPanel settings) {
		this.controller = controller;
		this.formHelper = formHelper;
		this.settings = settings;
	}

	public void calculate() {
		sumRows();

		// With isDiscountForOrderItems the discount acts on the item sums alone; otherwise it runs
		// after both charges are added and so also shrinks them.
		if (settings.isDiscountForOrderItems()) {
			applyDiscount();
		}
		applyFirstTax();
		applySecondTax();
		if (!settings.isDiscountForOrderItems()) {
			applyDiscount();
		}

		// rabattBetrag holds only the item-row sum; no later step changes it.
		formHelper.setzeSummen(nettoBetrag, steuerBetrag, skontoBetrag, rabattBetrag, steuerpflichtig, bruttoBetrag);
	}

	private void sumRows() {
		for (DataboxZeile z : (List<DataboxZeile>) (List) controller.getData().getTabelle(3410, 0).getZeilen()) {
			// Rows belong to the order when field 4 equals its id as text; all four amounts parse
			// before any is added, so a row with an unparsable amount is skipped whole.
			if (!z.get(4).equals("" + formHelper.getCurId())) {
				continue;
			}

			try {
				TmBetrag nettoZeile = TmBetrag.getDbToTmbetrag(z.get(21));
				TmBetrag steuerZeile = TmBetrag.getDbToTmbetrag(z.get(19));
				TmBetrag skontoZeile = TmBetrag.getDbToTmbetrag(z.get(20));
				TmBetrag rabattZeile = TmBetrag.getDbToTmbetrag(z.get(14));

				nettoBetrag = nettoBetrag.plus(nettoZeile);
				steuerBetrag = steuerBetrag.plus(steuerZeile);
				skontoBetrag = skontoBetrag.plus(skontoZeile);
				rabattBetrag = rabattBetrag.plus(rabattZeile);
			} catch (Exception e) {
			}
		}
	}

	private void applyDiscount() {
		// Any exception ends the step silently, keeping whatever sums were already updated.
		try {

			// Percent case, worked for 10 and nettoBetrag 200: faktor 0.1, nachlass 0.9, so
			// bruttoBetrag is set to 20, nettoBetrag becomes 180, and steuerBetrag and
			// skontoBetrag are scaled by 0.9.
			if (settings.isPercentDiscount()) {
				TmBetrag prozent = settings.getDiscountPercent();

				TmBetrag faktor = prozent.dividieren(100L);
				TmBetrag nachlass = new TmBetrag(100L).minus(prozent).dividieren(100L);

				bruttoBetrag = nettoBetrag.multiplizieren(faktor);
				nettoBetrag = nettoBetrag.multiplizieren(nachlass);
				steuerBetrag = steuerBetrag.multiplizieren(nachlass);
				skontoBetrag = skontoBetrag.multiplizieren(nachlass);
			} else {
				TmBetrag summe = settings.getDiscountAmount();
				TmBetrag steuersatz = settings.getDiscountPresetAmount();

				if (settings.getDiscountTypeIndex() == 0) {
					TmBetrag netto = TmBetrag.getNetto(steuersatz, summe);
					TmBetrag skont = summe.minus(netto);

					steuerBetrag = steuerBetrag.minus(netto);
					skontoBetrag = skontoBetrag.minus(skont);
					nettoBetrag = nettoBetrag.minus(summe);
					bruttoBetrag = bruttoBetrag.plus(summe);
				} else {
					TmBetrag brutto = TmBetrag.getBrutto(steuersatz, summe);
					TmBetrag skont = brutto.minus(summe);

					steuerBetrag = steuerBetrag.minus(summe);
					skontoBetrag = skontoBetrag.minus(skont);
					nettoBetrag = nettoBetrag.minus(brutto);
					bruttoBetrag = bruttoBetrag.plus(brutto);
				}

				// Only the amount case resets negative results: if nettoBetrag drops below zero it
				// and the two other sums become zero, while bruttoBetrag keeps the added amount.
				if (nettoBetrag.istKleiner(new TmBetrag())) {
					steuerBetrag = new TmBetrag();
					skontoBetrag = new TmBetrag();
					nettoBetrag = new TmBetrag();
				}
			}
		} catch (Exception e) {
		}
	}

	private void applyFirstTax() {
		try {
			TmBetrag summe = settings.getPaymentAmount();
			TmBetrag steuersatz = settings.getPaymentPresetAmount();

			// Both branches add the same full amount to nettoBetrag and steuerpflichtig, summe for
			// type 0 and otherwise getBrutto of it; steuerBetrag gets the getNetto part or summe,
			// skontoBetrag the difference.
			if (settings.getPaymentTypeIndex() == 0) {
				TmBetrag netto = TmBetrag.getNetto(steuersatz, summe);
				TmBetrag steuer = summe.minus(netto);

				steuerBetrag = steuerBetrag.plus(netto);
				skontoBetrag = skontoBetrag.plus(steuer);
				nettoBetrag = nettoBetrag.plus(summe);
				steuerpflichtig = steuerpflichtig.plus(summe);
			} else {
				TmBetrag brutto = TmBetrag.getBrutto(steuersatz, summe);
				TmBetrag skont = brutto.minus(summe);

				steuerBetrag = steuerBetrag.plus(summe);
				skontoBetrag = skontoBetrag.plus(skont);
				nettoBetrag = nettoBetrag.plus(brutto);
				steuerpflichtig = steuerpflichtig.plus(brutto);
			}
		} catch (Exception e) {
		}
	}

	private void applySecondTax() {
		try {
			TmBetrag summe = settings.getShippingAmount();
			TmBetrag steuersatz = settings.getShippingPresetAmount();

			// Same arithmetic as applyFirstTax, fed by the shipping amount, preset and type index
			// instead.
			if (settings.getShippingTypeIndex() == 0) {
				TmBetrag netto = TmBetrag.getNetto(steuersatz, summe);
				TmBetrag steuer = summe.minus(netto);

				steuerBetrag = steuerBetrag.plus(netto);
				skontoBetrag = skontoBetrag.plus(steuer);
				nettoBetrag = nettoBetrag.plus(summe);
				steuerpflichtig = steuerpflichtig.plus(summe);
			} else {
				TmBetrag brutto = TmBetrag.getBrutto(steuersatz, summe);
				TmBetrag skont = brutto.minus(summe);

				steuerBetrag = steuerBetrag.plus(summe);
				skontoBetrag = skontoBetrag.plus(skont);
				nettoBetrag = nettoBetrag.plus(brutto);
				steuerpflichtig = steuerpflichtig.plus(brutto);
			}
		} catch (Exception e) {
		}
	}
}
