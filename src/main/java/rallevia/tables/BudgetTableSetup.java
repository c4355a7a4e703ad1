package rallevia.tables;

import tmtemplate.Controller;

/** Layout of the budgets list, in the plain form of PlainTableSetup. */
public class BudgetTableSetup
{
    public static void upgrade(Controller pController, int pTabNr, int pTabIdx)
    {
        PlainTableSetup.upgrade(pController, pTabNr, pTabIdx);
    }
}
