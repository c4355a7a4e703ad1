/*
 * Program entry point: it parses the arguments, picks the UI language, shows a splash window,
 * builds the AppController, registers every table definition and data template, opens the main
 * window and finally enforces the trial period. All setup is static and runs once, in the fixed
 * order of main. The table helpers only pass a table key and a view id to the many setup classes.
 * The trial check stores its first-start timestamp through the controller's settings and reads it
 * back on later starts.
 */
package rallevia;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import rallevia.gui.AppGui;
import rallevia.tables.AccountTableSetup;
import rallevia.tables.ArchiveTableSetup;
import rallevia.tables.BookingTableSetup;
import rallevia.tables.BudgetTableSetup;
import rallevia.tables.EventTableSetup;
import rallevia.tables.ExportTableSetup;
import rallevia.tables.ImportTableSetup;
import rallevia.tables.InvoiceTableSetup;
import rallevia.tables.JournalTableSetup;
import rallevia.tables.LedgerTableSetup;
import rallevia.tables.ProjectTableSetup;
import rallevia.tables.PurchaseTableSetup;
import rallevia.tables.QuoteTableSetup;
import rallevia.tables.ReportTableSetup;
import rallevia.tables.ResourceTableSetup;
import rallevia.tables.StandardTableSetup;
import rallevia.tables.StatusTableSetup;
import rallevia.tables.TaskTableSetup;
import rallevia.tables.TransferTableSetup;
import rallevia.tables.trade.ComboValueProvider;

import tmtemplate.Data;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Kat;
import tmtemplate.gui.standard.katSubkat.Tm_0000_Subkat;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

/**
* Hauptklasse - Start von tm24_eink
*/

public class RalleVia {

	/**
	 * Built with File.separator so that the folder path uses the platform's separator; it is
	 * handed to parseArgs.
	 */
	private static final String configPath = "Acmesoft" + File.separator + "eink";

	private static String lastPath = null;

	/**
	 * Startet rallevia
	 */
	public static void main(String[] args) {

		// Set before argument parsing and before any other TmTemplate call in main.
		TmTemplate.DEMO_PRO = "demo";
		boolean vbDemo = new Date().after(new Date(114, 8, 15));
		if (vbDemo) {
		}

		
		//Parameter verarbeiten
		TmTemplate.parseArgs(args, configPath);

		TmTemplate.initStandard("eink");

		List<String> langs = Arrays.asList("en", "de", "ru", "fr", "es", "it");

		// Only macOS and UWP starts ask for a language here; in every other case langs becomes
		// null, and that null is what AppGui receives.
		if (AppController.isMacOs()) {
			//Sprachabfrage
			TmTemplate.selectLang(langs);
		} else {
			if (TmTemplate.isUwpStart()) {
				TmTemplate.selectLang(langs);
			} else {
				langs = null;
			}
		}

		// The logo file name is built from TmTemplate.ARGS_LANG after any language selection, so
		// "de" gives /start/start_logo_de.png, and each language needs its own image under /start.
		Image imLogo = (new ImageIcon(RalleVia.class.getResource("/start/start_logo_" + TmTemplate.ARGS_LANG + ".png"))).getImage();
		
		ImagePanel imagePanel = new ImagePanel(imLogo);

		// The splash window and the controller carry separate copies of the same version literal,
		// so both must be changed together.
		StartFenster startfenster = new StartFenster("V2.01.06", imagePanel);
		
		AppController controller = new AppController("tm24_eink", "V2.01.06");

		// Tables and templates are registered on the controller before the main window is
		// constructed with it.
		initTables(controller);
		setDataTemplates(controller);

		AppGui mainFrame = null;
		
		// If the window constructor fails, the error is shown and logged and the process ends with
		// status 1, so mainFrame is non-null after this block.
		try {
			mainFrame = new AppGui(controller, langs);
		} catch (Exception e1) {
			controller.showFehler(e1);
			TmLog.log("MainFrame Exception!!! " + e1);
			System.exit(1);
		}

		mainFrame.setVisible(true);		
		// The splash window stays up until the main window is visible.
		startfenster.hideStartFenster();
		
		TmLog.log("Start created.");

		// Runs after the window is shown, so an expired trial exits a program that is already
		// running.
		checkTestExpiry(controller);
	}

	/**
	 * Ends the program when a test version has run past its period, measured from the first start
	 * stored under the setting es_dt; full versions return at once.
	 */
	private static void checkTestExpiry(AppController controller) {

		// Prüft ob die Testversion abgelaufen ist
		if (!TmTemplate.istTestVersion(controller))
			return;
		
		String key = "es_dt";

		String date = controller.getDBEinstellung(key);

		// A null setting means no start has been recorded yet: the current time is saved in the
		// same pattern that is parsed below, and this run is never rejected.
		if (date == null) {
			//Erster Start des Programms

			//aktuelles Datum speichern
			Calendar cal = Calendar.getInstance();
			controller.setDBEinstellung(key, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(cal.getTime()));

			return;
		}

		//Erster Start des Programms bereits erfolgt -> gespeichertes Datum prüfen...

		Date dateDate = TmTimestamp.getDateFromTimeStamp(date, "yyyy.MM.dd HH:mm:ss");

		// This is the current date shifted by getDatum_Plus(..., 2, -1); the trial counts as
		// expired only once the shifted date is strictly after the stored start.
		Date now = TmDatum.getDatum_Plus(new Date(), 2, -1);


		if (! now.after(dateDate)) {
			//Ablaufzeitraum noch nicht abgelaufen
			return;
		}

		// Zeit abgelaufen

		String strBotschaft = controller.s("demo_v") + ":\n\n" + "http://acmesoft.example";

		// showMessageDialog blocks until it is dismissed, so exit(0) follows only after the user
		// closes the localized error message.
		JOptionPane.showMessageDialog(controller.getGui(), strBotschaft, controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
		System.exit(0);
	}

	/**
	 * In each call the first number is a table key, passed where the shown setup classes expect
	 * year, and the second is a view id. Every view used here needs a branch in its setup class;
	 * for the shown classes, an unknown view stores an empty column layout.
	 */
	private static void initTables(AppController controller) {

		OrderTableDefaults.applyDefaultTableLayout(controller, 3400, 0);
		OrderTableDefaults.applyDefaultTableLayout(controller, 3400, 1);
		OrderTableDefaults.applyDefaultTableLayout(controller, 3400, 2);
		
		OrderTableSetup.initOrderTable(controller, 3401, 0);
		OrderTableSetup.initOrderTable(controller, 3401, 1);

		// initTabelleCombo gets a table key, a view, a version string, and either a list of entry
		// keys or null for no list.
		Databox_Combobox.initTabelleCombo(controller, 3402, 0, "1.01",
			Arrays.asList("e-mail", "telefon", "internet"));

		Databox_Combobox.initTabelleCombo(controller, 3403, 0, "1.01", null);

		NameTableSetup.initNameTable(controller, 3404, 0);
		NameTableSetup.initNameTable(controller, 3404, 1);
		
		AddressTableSetup.initAddressTable(controller, 3405, 0);
		AddressTableSetup.initAddressTable(controller, 3405, 1);
		AddressTableSetup.initAddressTable(controller, 3405, 2);
		
		StatusTabellenSetup.initTabellen(controller, 3408, 0);
		StatusTabellenSetup.initTabellen(controller, 3408, 1);
		
		ArtikelTabellenSetup.initTabellen(controller, 3410, 0);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 1);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 2);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 3);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 4);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 5);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 6);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 7);
		ArtikelTabellenSetup.initTabellen(controller, 3410, 8);

		DefaultTableSetup.setupTable(controller, 3420, 0);
		DefaultTableSetup.setupTable(controller, 3420, 1);
		DefaultTableSetup.setupTable(controller, 3420, 2);

		Databox_Combobox.initTabelleCombo(controller, 3421, 0, "1.02", null);

		ArticleTableSetup.setupTable(controller, 3425, 0);
		ArticleTableSetup.setupTable(controller, 3425, 1);

		InventoryTableSetup.setupTable(controller, 3450, 0);
		InventoryTableSetup.setupTable(controller, 3450, 1);
		// View ids need not be consecutive; 100 is used here and again for key 3470.
		InventoryTableSetup.setupTable(controller, 3450, 100);


		Tm_0000_Kat.initTabelle(controller, 3451, 0);
		Tm_0000_Kat.initTabelle(controller, 3451, 1);

		Tm_0000_Subkat.initTabelle(controller, 3452, 0);
		Tm_0000_Subkat.initTabelle(controller, 3452, 1);

		Databox_Combobox.initTabelleCombo(controller, 3453, 0, "1.01", 
			Arrays.asList("stk"));
		
		Databox_Combobox.initTabelleCombo(controller, 3454, 0, "1.01", null);
		
		ContactTableSetup.setupTable(controller, 3460, 0);

		PositionTableMigration.migrateTable(controller, 3461, 0);
		PositionTableMigration.migrateTable(controller, 3461, 1);
		PositionTableMigration.migrateTable(controller, 3461, 2);
		PositionTableMigration.migrateTable(controller, 3461, 3);

		SupplierTableMigration.migrateTable(controller, 3470, 0);
		SupplierTableMigration.migrateTable(controller, 3470, 1);
		SupplierTableMigration.migrateTable(controller, 3470, 100);

		ContactTableMigration.migrateTable(controller, 3471, 0);
		ContactTableMigration.migrateTable(controller, 3471, 1);

		Databox_Combobox.initTabelleCombo(controller, 3472, 0, "1.02", null);
		Databox_Combobox.initTabelleCombo(controller, 3473, 0, "1.02", null);
		Databox_Combobox.initTabelleCombo(controller, 3474, 0, "1.02", null);

		DiscountTableMigration.migrateTable(controller, 3484, 0);
		DiscountTableMigration.migrateTable(controller, 3484, 1);

		DiscountRateTableMigration.migrateTable(controller, 3485, 0);
		DiscountRateTableMigration.migrateTable(controller, 3485, 1);

		EinkShippingPriceSchema.ensureTableSetup(controller, 3486, 0);
		EinkShippingPriceSchema.ensureTableSetup(controller, 3486, 1);

		EinkShippingSchema.ensureTableSetup(controller, 3487, 0);
		EinkShippingSchema.ensureTableSetup(controller, 3487, 1);

		EinkPaymentOptionPriceSchema.ensureTableSetup(controller, 3488, 0);
		EinkPaymentOptionPriceSchema.ensureTableSetup(controller, 3488, 1);

		EinkPaymentOptionSchema.ensureTableSetup(controller, 3489, 0);
		EinkPaymentOptionSchema.ensureTableSetup(controller, 3489, 1);

		EinkArticleSchema.ensureTableSetup(controller, 3498, 0);

		EinkVatRateSchema.ensureTableSetup(controller, 3499, 0);

		Databox_Combobox.initTabelleCombo(controller, 1014, 0, "1.02", 
			Arrays.asList("internet", "internetseite", "telefon"));

		Databox_Combobox.initTabelleCombo(controller, 1040, 0, "1.02", 
			Arrays.asList("arabisch", "deutsch", "englisch", "spanisch", "franzoesisch", "italienisch", "indisch",
				"japanisch", "koreanisch", "polnisch", "portugiesisch", "russisch", "chinesisch"));

		Databox_Combobox.initTabelleCombo(controller, 10014, 0, "1.02", 
			Arrays.asList("deutschland", "oesterreich", "schweiz", "russland", "frankreich", "polen", "china", "england", "spanien"));
	
		Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", 
			Arrays.asList("herr", "frau"));	

		// Customer tables and lookup tables are set up after all the tables above, in this order.
		initCustomerTables(controller);
		initLookupTables(controller);
	}

	/**
	 * One upgrade call per table key and view, covering keys 10000 to 10033 with gaps; some keys
	 * have only view 0.
	 */
	private static void initCustomerTables(AppController controller) {
		InvoiceTableSetup.upgrade(controller, 10000, 0);
		InvoiceTableSetup.upgrade(controller, 10000, 1);
		InvoiceTableSetup.upgrade(controller, 10000, 2);
		BookingTableSetup.upgrade(controller, 10001, 0);
		StandardTableSetup.upgrade(controller, 10005, 0);
		StandardTableSetup.upgrade(controller, 10005, 1);
		StatusTableSetup.upgrade(controller, 10006, 0);
		PurchaseTableSetup.upgrade(controller, 10007, 0);
		PurchaseTableSetup.upgrade(controller, 10007, 1);
		QuoteTableSetup.upgrade(controller, 10008, 0);
		QuoteTableSetup.upgrade(controller, 10008, 1);
		ProjectTableSetup.upgrade(controller, 10009, 0);
		ProjectTableSetup.upgrade(controller, 10009, 1);
		TaskTableSetup.upgrade(controller, 10010, 0);
		TaskTableSetup.upgrade(controller, 10010, 1);
		EventTableSetup.upgrade(controller, 10011, 0);
		EventTableSetup.upgrade(controller, 10011, 1);
		ResourceTableSetup.upgrade(controller, 10012, 0);
		ResourceTableSetup.upgrade(controller, 10012, 1);
		BudgetTableSetup.upgrade(controller, 10016, 0);
		BudgetTableSetup.upgrade(controller, 10016, 1);
		ReportTableSetup.upgrade(controller, 10017, 0);
		ReportTableSetup.upgrade(controller, 10017, 1);
		LedgerTableSetup.upgrade(controller, 10020, 0);
		JournalTableSetup.upgrade(controller, 10021, 0);
		AccountTableSetup.upgrade(controller, 10022, 0);
		AccountTableSetup.upgrade(controller, 10022, 1);
		
		TransferTableSetup.upgrade(controller, 10030, 0);
		TransferTableSetup.upgrade(controller, 10030, 1);
		
		ImportTableSetup.upgrade(controller, 10031, 0);
		ImportTableSetup.upgrade(controller, 10031, 1);

		ExportTableSetup.upgrade(controller, 10032, 0);

		ArchiveTableSetup.upgrade(controller, 10033, 0);
		ArchiveTableSetup.upgrade(controller, 10033, 1);
	}

	private static void initLookupTables(AppController controller) {
		// Combo table 1551 is set up before ComboValueProvider upgrades table 1550.
		Databox_Combobox.initTabelleCombo(controller, 1551, 0, "1.11", Arrays.asList("kaeufer", "verkaeufer"));
		ComboValueProvider.upgrade(controller, 1550, 0);
		ComboValueProvider.upgrade(controller, 1550, 1);
	}

	/**
	 * Passes the /start/nach_data/ resource folder and the file name ARIALUNI.TTF to
	 * Data.kopieDatei_nach_DataVerz, logging before and after, then hands three named templates to
	 * the data's template store.
	 */
	private static void setDataTemplates(AppController contrller) { // Set Templates
		TmLog.log("setDataVorlagen");

		Data.kopieDatei_nach_DataVerz(RalleVia.class, "/start/nach_data/", "ARIALUNI.TTF");
		TmLog.log("setDataVorlagen updated.");
		
		//Vorlagen-Liste erstellen
		List<TmString> list = new ArrayList<>();

		// Each TmString pairs a template name with its text: one text comes from
		// DeliveryTextProvider and two come from VorlagenFactoryGlobal.
		list.add(new TmString("delivery", DeliveryTextProvider.getText()));
		list.add(new TmString("delivery_screen", VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
		list.add(new TmString("delivery_file", VorlagenFactoryGlobal.getVorlage_delivery_file_css()));

		//Vorlagen setzen und aktualisieren
		contrller.getData().getDataVorlagen().initVorlagen(contrller, list);
	}

}
