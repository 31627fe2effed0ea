/*
 * Checks the NJUCM and HHU rules of SickHelpCalc on requests built in memory: tier edges, bonuses
 * for years in the fund, HHU's cap, clearing of stale results, and counting the years since a
 * member's last subsidy. Fund rows give members their years; the login name nofund has none.
 */
package io.v.nutz.sickHelp.constant;

import static io.v.nutz.TestApp.fundMember;
import static io.v.nutz.TestApp.prefix;
import static io.v.nutz.TestApp.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.v.nutz.TestApp;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sickHelp.modules.SickHelpMySubsidyRecordModule;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Years are counted back from the grant year, the year before the current one, as the code does.
 */
public class SickHelpCalcTest {

    private static final int grantYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    /**
     * Taken from the test Ioc, so calc uses the schoolCode that MainSetup loaded from conf.
     */
    private static final SickHelpMySubsidyRecordModule module = TestApp.ioc.get(SickHelpMySubsidyRecordModule.class);

    @AfterClass
    public static void deleteTestRows() {
        TestApp.deleteTestRows();
    }

    /** A member who joined the fund the given number of years before the grant year. */
    private static String member(String name, int yearsInFund) {
        // With yearsInFund 5 the stored start year is grantYear - 5; the request built by posted
        // carries grantYear + 1.
        fundMember(prefix + name, grantYear - yearsInFund);
        return prefix + name;
    }

    private static SickHelp posted(String loginName, String selfPayMoney) {
        SickHelp sickHelp = new SickHelp().setLoginName(loginName).setYear(grantYear + 1);
        sickHelp.setSelfPayMoney(selfPayMoney == null ? null : new BigDecimal(selfPayMoney));
        return sickHelp;
    }

    private static String money(SickHelp sickHelp) {
        // toPlainString keeps the scale, so amounts compare as strings such as 11250.00.
        return sickHelp.getSubsidyMoney() == null ? null : sickHelp.getSubsidyMoney().toPlainString();
    }

    @Test
    public void calcAnswersBySchoolRule() {
        // 25000 lies in the 0.4 tier and five years add 0.05, so 25000 × 0.45 = 11250.00, which
        // matches NJUCM's tiers below.
        SickHelp sickHelp = module.calc(posted(member("calc", 5), "25000"));
        assertEquals(0.45, sickHelp.getTotalSubsidyRatio(), 1e-9);
        assertEquals("11250.00", money(sickHelp));
        assertEquals("满五年且未补助", sickHelp.getSubsidyDesc());
        assertEquals(true, sickHelp.getIsAccept());
    }

    @Test
    public void njucmTiersAtTheirEdges() {
        String member = prefix + "nofund";
        // 3000 up to 20000 takes 0.3 (20000 × 0.3 = 6000), above 20000 up to 30000 takes 0.4
        // (30000 × 0.4 = 12000), and above 30000 takes 0.5, yet 100000 yields 41000.00 rather than
        // 50000.
        assertEquals(0.3, SickHelpCalc.NJUCM.calc(posted(member, "3000")).getSelfPaySubsidyRatio(), 1e-9);
        assertEquals("6000.00", money(SickHelpCalc.NJUCM.calc(posted(member, "20000"))));
        assertEquals(0.4, SickHelpCalc.NJUCM.calc(posted(member, "20000.01")).getSelfPaySubsidyRatio(), 1e-9);
        assertEquals("12000.00", money(SickHelpCalc.NJUCM.calc(posted(member, "30000"))));
        assertEquals(0.5, SickHelpCalc.NJUCM.calc(posted(member, "30000.01")).getSelfPaySubsidyRatio(), 1e-9);
        assertEquals("41000.00", money(SickHelpCalc.NJUCM.calc(posted(member, "100000"))));
    }

    @Test
    public void njucmYearsBonusAndDescription() {
        SickHelp four = SickHelpCalc.NJUCM.calc(posted(member("nj4", 4), "10000"));
        assertEquals(0.3, four.getTotalSubsidyRatio(), 1e-9);
        assertEquals("未满五年", four.getSubsidyDesc());
        assertEquals("是", SickHelpCalc.NJUCM.calc(posted(member("nj4b", 4), "10000").setLastTimeSubsidyYear(grantYear - 4)).getSubsidyDesc());
        // Ten years add 0.1 to the 0.3 tier: 10000 × 0.4 = 4000.00.
        SickHelp ten = SickHelpCalc.NJUCM.calc(posted(member("nj10", 10), "10000"));
        assertEquals(0.1, ten.getOtherSubsidyRatio(), 1e-9);
        assertEquals("4000.00", money(ten));
        assertEquals("满十年且未补助", ten.getSubsidyDesc());
    }

    @Test
    public void tooSmallOrMissingAmountOrYearClearsEarlierResults() {
        String member = prefix + "nofund";
        // Each request first gets results as if from an earlier calc, so the asserts show calc
        // clearing them when the amount is under 3000, the amount is missing or the year is null.
        for (SickHelp sickHelp : new SickHelp[] { posted(member, "2999.99"), posted(member, null), posted(member, "5000").setYear(null) }) {
            sickHelp.setSubsidyMoney(new BigDecimal("1500"));
            sickHelp.setTotalSubsidyRatio(0.3);
            SickHelpCalc.NJUCM.calc(sickHelp);
            assertNull(sickHelp.getSubsidyMoney());
            assertNull(sickHelp.getTotalSubsidyRatio());
        }
        // HHU's lowest paying amount is 4000, so 3999.99 gets nothing.
        assertNull(SickHelpCalc.HHU.calc(posted(member, "3999.99")).getSubsidyMoney());
    }

    @Test
    public void hhuBands() {
        String member = prefix + "nofund";
        // 4000 and 10000 both pay 1500.00; from there the result rises by 2000 up to 15000, by
        // 4500 up to 25000 and by 5500 up to 35000.
        assertEquals("1500.00", money(SickHelpCalc.HHU.calc(posted(member, "4000"))));
        assertEquals("1500.00", money(SickHelpCalc.HHU.calc(posted(member, "10000"))));
        assertEquals("3500.00", money(SickHelpCalc.HHU.calc(posted(member, "15000"))));
        assertEquals("8000.00", money(SickHelpCalc.HHU.calc(posted(member, "25000"))));
        SickHelp above = SickHelpCalc.HHU.calc(posted(member, "35000"));
        assertEquals("13500.00", money(above));
        assertEquals("未满五年", above.getSubsidyDesc());
        assertNull(above.getIsAccept());
    }

    @Test
    public void hhuYearsBonus() {
        assertEquals(0.0, SickHelpCalc.HHU.calc(posted(member("hh4", 4), "15000")).getOtherSubsidyRatio(), 1e-9);
        SickHelp seven = SickHelpCalc.HHU.calc(posted(member("hh7", 7), "15000"));
        assertEquals(0.07, seven.getOtherSubsidyRatio(), 1e-9);
        // 4270.00 is the 3500.00 band result plus (15000 − 4000) × 0.07 = 770; ten years give 0.1,
        // and 3500 + 1100 = 4600.00.
        assertEquals("4270.00", money(seven));
        assertEquals("满五年且未补助", seven.getSubsidyDesc());
        assertEquals("4600.00", money(SickHelpCalc.HHU.calc(posted(member("hh10", 10), "15000"))));
    }

    @Test
    public void hhuCapAndItsLiftingFromFifteenYears() {
        // Fourteen years hold the result at 30000.00; from fifteen years the cap no longer applies
        // and 100000 yields 62100.00 with a 0.1 bonus.
        assertEquals("30000.00", money(SickHelpCalc.HHU.calc(posted(member("hh14", 14), "100000"))));
        SickHelp fifteen = SickHelpCalc.HHU.calc(posted(member("hh15", 15), "100000"));
        assertEquals(0.1, fifteen.getOtherSubsidyRatio(), 1e-9);
        assertEquals("62100.00", money(fifteen));
        assertEquals("满十五年且未补助", fifteen.getSubsidyDesc());
    }

    @Test
    public void yearsSinceTheLastSubsidy() {
        SickHelpApply apply = TestApp.ioc.get(SickHelpApply.class);
        // A login name with no fund row gives 0.
        assertEquals(0, apply.howManyYearsDidNotApply(prefix + "nofund", null));
        String member = member("history", 12);
        SickHelp saved = record(member, grantYear - 3, 100);
        // The record three years before the grant year gives 3; passing that record's own year
        // leaves it out and counts back to the fund start, 12.
        assertEquals(3, apply.howManyYearsDidNotApply(member, null));
        assertEquals(12, apply.howManyYearsDidNotApply(member, grantYear - 3));

        // Only the id differs between the two calcs: with the saved row's id the bonus is 0.1,
        // without it 0.0, so calc tells apart the record being recalculated by its id.
        SickHelp recalculated = posted(member, "10000").setId(saved.getId()).setYear(grantYear - 3);
        assertEquals(0.1, SickHelpCalc.NJUCM.calc(recalculated).getOtherSubsidyRatio(), 1e-9);
        assertEquals(0.0, SickHelpCalc.NJUCM.calc(recalculated.setId(null)).getOtherSubsidyRatio(), 1e-9);
    }
}
