package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the ledger entries list, in the plain form of PlainTableSetup. */
public class LedgerTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
