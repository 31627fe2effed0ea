/*
 * Builds the program once, in the static block that runs when a test first touches the class, and
 * gives tests helpers that sign in a user and insert rows through its Dao.
 */
package io.v.nutz;

import io.v.nutz.sickHelp.model.SickFundMember;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.web.commons.core.MainModule;
import io.v.nutz.web.commons.core.MainSetup;

import java.lang.reflect.Proxy;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.env.BasicIniEnvironment;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.util.ThreadContext;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.Ioc;
import org.nutz.lang.random.R;
import org.nutz.mvc.Mvcs;
import org.nutz.mvc.NutConfig;
import org.nutz.mvc.annotation.IocBy;
import org.nutz.mvc.ioc.provider.ComboIocProvider;

/**
 * The program as NutFilter and Shiro's listener join it: the Ioc of MainModule's @IocBy, reachable
 * through Mvcs, MainSetup run on it, and the security manager of shiro.ini. Test rows carry login
 * names that start with this run's prefix, and only those rows are deleted.
 */
public class TestApp {

    public static final Ioc ioc;
    public static final Dao dao;
    /**
     * Eight random characters follow the t, so this run's rows are told apart from those of
     * earlier runs by like prefix%.
     */
    public static final String prefix = "t" + R.UU16().substring(0, 8);
    private static final SecurityManager securityManager;

    static {
        ioc = new ComboIocProvider().create(null, MainModule.class.getAnnotation(IocBy.class).args());
        // This must come before any sign-in, because the realm fetches its Dao through
        // Mvcs.ctx().getDefaultIoc().
        Mvcs.setIoc(ioc);
        // The proxy returns the Ioc for whatever method is called; this works because init calls
        // only getIoc.
        new MainSetup().init((NutConfig) Proxy.newProxyInstance(NutConfig.class.getClassLoader(),
                new Class<?>[] { NutConfig.class }, (proxy, method, args) -> ioc));
        dao = ioc.get(Dao.class);
        securityManager = new BasicIniEnvironment("classpath:shiro.ini").getSecurityManager();
        SecurityUtils.setSecurityManager(securityManager);
    }

    /**
     * Logs a new subject in and binds it to this thread so ShiroUtil reads that user; the realm
     * ignores the password, and an unknown name throws before the bind.
     */
    public static void signIn(String loginname) {
        Subject subject = new Subject.Builder(securityManager).buildSubject();
        subject.login(new UsernamePasswordToken(loginname, "any password"));
        ThreadContext.bind(subject);
    }

    /**
     * Only loginname is set; the insert fills the uu32 id.
     */
    public static Sys_user user(String loginname) {
        Sys_user user = new Sys_user();
        user.setLoginname(loginname);
        return dao.insert(user);
    }

    public static SickHelp record(String loginName, Integer year, Integer stateCode) {
        return dao.insert(new SickHelp().setLoginName(loginName).setYear(year).setStateCode(stateCode));
    }

    public static void fundMember(String loginName, int startYear) {
        SickFundMember member = new SickFundMember();
        member.setLoginName(loginName);
        // The fund stores the start year as a four-character string.
        member.setMutualGoldStartTime(String.valueOf(startYear));
        dao.insert(member);
    }

    /**
     * Other rows, such as admin's or those of earlier runs, stay.
     */
    public static void deleteTestRows() {
        dao.clear(SickHelp.class, Cnd.where("loginName", "like", prefix + "%"));
        dao.clear(SickFundMember.class, Cnd.where("loginName", "like", prefix + "%"));
        dao.clear(Sys_user.class, Cnd.where("loginname", "like", prefix + "%"));
    }
}
