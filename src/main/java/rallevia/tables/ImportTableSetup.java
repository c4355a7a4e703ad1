package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the imports list, in the plain form of PlainTableSetup. */
public class ImportTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
