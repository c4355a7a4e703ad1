package rallevia.artikel.dialog;

/**
 * Deletes the selected rows of PriceDialog's price table from table eventId after one confirmation
 * that lists their prices.
 */
class PriceDeleteListener extends DeleteSelectedRowsListener {

    PriceDeleteListener(PriceDialog dia, int id) {
        super(dia.controller, id, dia.priceTable, dia.tableModel, 10, dia::refreshTable);
    }
}
