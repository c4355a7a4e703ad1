package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the accounts list, in the plain form of PlainTableSetup. */
public class AccountTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
