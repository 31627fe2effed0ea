/*
 * Nutz calls init at start because of MainModule's @SetupBy, and TestApp calls it directly; init
 * needs only the config's Ioc, from which it takes the Dao and the conf properties.
 */
package io.v.nutz.web.commons.core;

import io.v.nutz.sickHelp.model.SickFundMember;
import io.v.nutz.sickHelp.model.SickHelp;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.web.commons.base.Globals;

import org.nutz.dao.Dao;
import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.PropertiesProxy;
import org.nutz.mvc.NutConfig;
import org.nutz.mvc.Setup;

public class MainSetup implements Setup {

    /**
     * Creates the tables that are missing and loads the settings into Globals.MyConfig.
     */
    @Override
    public void init(NutConfig nc) {
        Ioc ioc = nc.getIoc();
        Dao dao = ioc.get(Dao.class);
        // false leaves an existing table and its rows untouched instead of dropping it.
        dao.create(SickHelp.class, false);
        dao.create(SickFundMember.class, false);
        dao.create(Sys_user.class, false);
        Globals.MyConfig.putAll(ioc.get(PropertiesProxy.class, "conf").toMap());
    }

    @Override
    public void destroy(NutConfig nc) {
    }
}
