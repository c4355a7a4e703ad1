package rallevia.tables.trade;

import rallevia.tables.PlainTableSetup;
import tmtemplate.Controller;

/** Layout of the trade partner list, in the plain form of PlainTableSetup. */
public class ComboValueProvider
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
