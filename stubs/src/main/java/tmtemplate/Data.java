// Replacement for the unavailable tmtemplate framework: the data store, tables kept in memory and written as one text file per table.
package tmtemplate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenSortierungen;
import tmtemplate.databox.tabelle.TabellenSpalten;
import tmtemplate.tmUtils.TmLog;

public class Data {

	private final File verz;
	private final File tabellenVerz;
	private final Map<Integer, List<DataboxZeile>> tabellen = new HashMap<>();
	private final DataEinstellungen dbEinstellungen;
	private final DataEinstellungen einstellungen;
	private final TabellenSpalten tabellenSpalten;
	private final TabellenSortierungen tabellenSortierungen;
	private final DataVorlagen dataVorlagen;

	public Data(File verz) {
		this.verz = verz;
		tabellenVerz = new File(verz, "tabellen");
		tabellenVerz.mkdirs();
		dbEinstellungen = new DataEinstellungen(new File(verz, "db_einstellungen.properties"));
		einstellungen = new DataEinstellungen(new File(verz, "einstellungen.properties"));
		tabellenSpalten = new TabellenSpalten(new File(verz, "spalten.txt"));
		tabellenSortierungen = new TabellenSortierungen(new File(verz, "sortierungen.txt"));
		dataVorlagen = new DataVorlagen(new File(verz, "vorlagen"));
		File[] dateien = tabellenVerz.listFiles((d, name) -> name.endsWith(".txt"));
		for (File datei : dateien)
			tabellen.put(Integer.valueOf(datei.getName().replace(".txt", "")), lade(datei));
	}

	public File getVerz() {
		return verz;
	}

	/** Copies a resource of the program into the data directory unless the file is there already. */
	public static void kopieDatei_nach_DataVerz(Class<?> owner, String resourceDir, String fileName) {
		File ziel = new File(TmTemplate.getDataVerz(), fileName);
		if (ziel.exists())
			return;
		try (InputStream in = owner.getResourceAsStream(resourceDir + fileName)) {
			if (in == null) {
				TmLog.log("Resource absent: " + resourceDir + fileName);
				return;
			}
			ziel.getParentFile().mkdirs();
			Files.copy(in, ziel.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			TmLog.log("Copy failed: " + e);
		}
	}

	/** The rows of table tabNr; the view only selects column layout and sort order. Never null. */
	public DataboxTabelle getTabelle(int tabNr, int tabIdx) {
		return new DataboxTabelle(this, tabNr, tabIdx, zeilen(tabNr));
	}

	public void add(int tabNr, DataboxZeile row) {
		zeilen(tabNr).add(row);
		speichern(tabNr);
	}

	public void updateTabelle(int tabNr, DataboxZeile row) {
		List<DataboxZeile> zeilen = zeilen(tabNr);
		int index = indexOf(zeilen, row.getId());
		if (index < 0)
			zeilen.add(row);
		else
			zeilen.set(index, row);
		speichern(tabNr);
	}

	public void remove(int tabNr, DataboxZeile row) {
		List<DataboxZeile> zeilen = zeilen(tabNr);
		int index = indexOf(zeilen, row.getId());
		if (index >= 0)
			zeilen.remove(index);
		speichern(tabNr);
	}

	public void removeAlleZeilen(int tabNr) {
		zeilen(tabNr).clear();
		speichern(tabNr);
	}

	public TabellenSpalten getTabellenSpalten() {
		return tabellenSpalten;
	}

	public TabellenSortierungen getTabellenSortierungen() {
		return tabellenSortierungen;
	}

	public DataVorlagen getDataVorlagen() {
		return dataVorlagen;
	}

	public DataEinstellungen getEinstellungen() {
		return einstellungen;
	}

	public DataEinstellungen getDBEinstellungen() {
		return dbEinstellungen;
	}

	/** A new id, unique across all tables and never given twice. */
	public synchronized int neueId() {
		String letzte = dbEinstellungen.getEinstellung("dto.id");
		int id = (letzte == null ? 0 : Integer.parseInt(letzte)) + 1;
		dbEinstellungen.setEinstellung("dto.id", String.valueOf(id));
		return id;
	}

	private List<DataboxZeile> zeilen(int tabNr) {
		return tabellen.computeIfAbsent(tabNr, nr -> new ArrayList<>());
	}

	private static int indexOf(List<DataboxZeile> zeilen, int id) {
		for (int i = 0; i < zeilen.size(); i++) {
			if (zeilen.get(i).getId() == id)
				return i;
		}
		return -1;
	}

	/** Writes table tabNr: one line a row, the id first, fields separated by tabs. */
	public void speichern(int tabNr) {
		StringBuilder text = new StringBuilder();
		for (DataboxZeile zeile : zeilen(tabNr)) {
			text.append(zeile.getId());
			for (String wert : zeile.cloneWerte())
				text.append('\t').append(escape(wert));
			text.append('\n');
		}
		schreibe(new File(tabellenVerz, tabNr + ".txt"), text.toString());
	}

	private static List<DataboxZeile> lade(File datei) {
		List<DataboxZeile> zeilen = new ArrayList<>();
		for (String line : leseZeilen(datei)) {
			List<String> felder = felder(line);
			DataboxZeile zeile = new DataboxZeile();
			zeile.setId(Integer.parseInt(felder.get(0)));
			zeile.setWerte(felder.subList(1, felder.size()));
			zeilen.add(zeile);
		}
		return zeilen;
	}

	public static List<String> leseZeilen(File datei) {
		if (!datei.exists())
			return new ArrayList<>();
		try {
			List<String> zeilen = new ArrayList<>();
			for (String line : Files.readAllLines(datei.toPath(), StandardCharsets.UTF_8))
				if (!line.isEmpty())
					zeilen.add(line);
			return zeilen;
		} catch (IOException e) {
			throw new IllegalStateException("not readable: " + datei, e);
		}
	}

	public static void schreibe(File datei, String text) {
		try {
			Files.write(datei.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("not writable: " + datei, e);
		}
	}

	public static String escape(String wert) {
		return wert.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}

	/** Splits a stored line at its tabs and undoes the escapes. */
	public static List<String> felder(String line) {
		List<String> felder = new ArrayList<>();
		StringBuilder feld = new StringBuilder();
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\t') {
				felder.add(feld.toString());
				feld.setLength(0);
			} else if (c == '\\' && i + 1 < line.length()) {
				char n = line.charAt(++i);
				feld.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				feld.append(c);
			}
		}
		felder.add(feld.toString());
		return felder;
	}
}
