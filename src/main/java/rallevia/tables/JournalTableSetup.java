package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the journal entries list, in the plain form of PlainTableSetup. */
public class JournalTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
