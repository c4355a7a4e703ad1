package rallevia.address;

/**
 * Die Adressen (eigene und die der Lieferanten) liegen in einer Tabelle; Spalten siehe
 * rallevia.AddressTableSetup und AddressEditDialog.
 */
class AddressModule
{
	/** Tabelle der Adressen, Spalte 15 = Parent-id (Lieferant, -1 = eigene Adresse). */
	static final int ADDRESS_TABLE = 3405;
}
