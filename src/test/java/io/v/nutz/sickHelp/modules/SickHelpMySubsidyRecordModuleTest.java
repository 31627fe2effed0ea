/*
 * Drives the subsidy record module from the test Ioc with real Shiro sign-ins: a member's own list
 * and its paging, the sysadmin's view and filters, refusal of unknown names, accept, apply and
 * apply's rollback. Rows carry the run's prefix and are removed after the class; the admin user,
 * outside the prefix, is deleted in its own test.
 */
package io.v.nutz.sickHelp.modules;

import static io.v.nutz.TestApp.dao;
import static io.v.nutz.TestApp.prefix;
import static io.v.nutz.TestApp.record;
import static io.v.nutz.TestApp.signIn;
import static io.v.nutz.TestApp.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cn.wizzer.framework.page.Pagination;

import io.v.nutz.TestApp;
import io.v.nutz.modules.models.PageForm;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sys.models.Sys_user;

import java.math.BigDecimal;

import org.apache.shiro.authc.AuthenticationException;
import org.junit.AfterClass;
import org.junit.Test;
import org.nutz.dao.Cnd;

public class SickHelpMySubsidyRecordModuleTest {

    /**
     * An instance field, so it is fetched again for each test, since JUnit makes a new instance
     * per test method.
     */
    private final SickHelpMySubsidyRecordModule module = TestApp.ioc.get(SickHelpMySubsidyRecordModule.class);

    @AfterClass
    public static void deleteTestRows() {
        TestApp.deleteTestRows();
    }

    private static PageForm page(int pageNumber, int pageSize) {
        PageForm pageForm = new PageForm();
        pageForm.setPageNumber(pageNumber);
        pageForm.setPageSize(pageSize);
        return pageForm;
    }

    @Test
    public void memberSeesOwnRowsNewestYearFirstWithStateNames() {
        String member = prefix + "list";
        // The sys_user row must exist before signIn, since the realm refuses names it lacks.
        user(member);
        // State 999 has no name, so that row's stateName is null; 300 is listed as awaiting school
        // hospital review.
        record(member, 2022, 999);
        record(member, 2024, 300);
        // A row of another login name, kept out of the member's count of 2.
        record(prefix + "other", 2025, 100);
        signIn(member);

        Pagination pagination = module.data(page(1, 10), null, null);
        assertEquals(2, pagination.getTotalCount());
        assertEquals(2024, pagination.getList().get(0).getInt("year"));
        assertEquals("待校医院审核", pagination.getList().get(0).getString("stateName"));
        assertNull(pagination.getList().get(1).get("stateName"));

        // Page 2 of size 1 holds the older row, while totalCount still counts both.
        Pagination secondPage = module.data(page(2, 1), null, null);
        assertEquals(2, secondPage.getTotalCount());
        assertEquals(1, secondPage.getList().size());
        assertEquals(2022, secondPage.getList().get(0).getInt("year"));
    }

    @Test
    public void sysadminSeesEveryRowOrFiltersByYearAndUserName() {
        record(prefix + "other", 2025, 100);
        dao.insert(new SickHelp().setLoginName(prefix + "named").setUserName(prefix + "张三").setYear(1999));
        dao.insert(new SickHelp().setLoginName(prefix + "named").setUserName(prefix + "张三").setYear(1998));
        // admin must be among shiro.ini's realm.sysadmins for the unfiltered count to cover every
        // row; finally deletes admin, because deleteTestRows matches only the prefix.
        Sys_user admin = user("admin");
        try {
            signIn("admin");
            assertEquals(dao.count(SickHelp.class), module.data(page(1, 1), null, null).getTotalCount());
            // 1999 lies far from the other test rows' years, so the year filter finds one row.
            assertEquals(1, module.data(page(1, 10), 1999, null).getTotalCount());
            // subsidyUser matches part of userName: prefix + 张 finds both 张三 rows.
            assertEquals(2, module.data(page(1, 10), null, prefix + "张").getTotalCount());
        } finally {
            dao.delete(admin);
        }
    }

    @Test
    public void unknownLoginNameIsRefused() {
        try {
            signIn(prefix + "nobody");
            fail("signed in a login name that sys_user does not hold");
        } catch (AuthenticationException expected) {
        }
    }

    @Test
    public void acceptAndDeclineTheSubsidy() {
        // State 700 does not stop accept, and both false and then true reach the row.
        SickHelp sickHelp = record(prefix + "accept", 2024, 700);
        module.accept(sickHelp.getId(), false);
        assertEquals(false, dao.fetch(SickHelp.class, sickHelp.getId()).getIsAccept());
        module.accept(sickHelp.getId(), true);
        assertEquals(true, dao.fetch(SickHelp.class, sickHelp.getId()).getIsAccept());
    }

    @Test
    public void applyUpdatesTheRecordAndTheMember() {
        String member = prefix + "apply";
        user(member);
        // Remarks, set only on the saved row, must survive apply, so the update leaves alone the
        // fields the post does not carry.
        SickHelp saved = dao.insert(new SickHelp().setLoginName(member).setYear(2024).setRemarks("kept"));
        SickHelp posted = new SickHelp().setId(saved.getId()).setLoginName(member).setApplyReason("surgery");
        // Three decimals go in and 5000.13 comes back, rounded to two places.
        posted.setSelfPayMoney(new BigDecimal("5000.125"));

        module.apply(posted, "女", "1970-01-02", "Nanjing");

        SickHelp applied = dao.fetch(SickHelp.class, saved.getId());
        assertEquals(Integer.valueOf(100), applied.getStateCode());
        assertEquals(true, applied.getIsAccept());
        assertEquals("surgery", applied.getApplyReason());
        assertEquals(new BigDecimal("5000.13"), applied.getSelfPayMoney());
        assertEquals("kept", applied.getRemarks());
        Sys_user user = dao.fetch(Sys_user.class, Cnd.where("loginname", "=", member));
        assertEquals("女", user.getSex());
        assertEquals("1970-01-02", user.getBirthday());
        assertEquals("Nanjing", user.getHomeAddress());
    }

    @Test
    public void applyRollsBackTheRecordWhenTheMemberUpdateFails() {
        String member = prefix + "rollback";
        user(member);
        SickHelp saved = record(member, 2024, 200);
        try {
            // The birthday overflows its 20-character column, so the member update throws; state
            // 200 and a null sex afterwards show that the record update was rolled back with it.
            module.apply(new SickHelp().setId(saved.getId()).setLoginName(member), "男", "a birthday too long for its column", "Nanjing");
            fail("the member update did not fail");
        } catch (RuntimeException expected) {
        }
        assertEquals(Integer.valueOf(200), dao.fetch(SickHelp.class, saved.getId()).getStateCode());
        assertNull(dao.fetch(Sys_user.class, Cnd.where("loginname", "=", member)).getSex());
    }
}
