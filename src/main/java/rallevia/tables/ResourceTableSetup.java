package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the resources list, in the plain form of PlainTableSetup. */
public class ResourceTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
