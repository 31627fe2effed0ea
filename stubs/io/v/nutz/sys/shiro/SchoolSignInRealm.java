/*
 * Stand-in for the school's sign-in service, which is not rebuilt here: a plain Shiro realm that
 * signs in any user whose loginname is in sys_user, whatever the password, with that Sys_user as
 * the principal. The login names listed in shiro.ini's realm.sysadmins get the role sysadmin.
 */
package io.v.nutz.sys.shiro;

import io.v.nutz.sys.models.Sys_user;

import java.util.HashSet;
import java.util.Set;

import lombok.Setter;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.mvc.Mvcs;

public class SchoolSignInRealm extends AuthorizingRealm {

    @Setter
    private Set<String> sysadmins = new HashSet<>();

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
        Dao dao = Mvcs.ctx().getDefaultIoc().get(Dao.class);
        Sys_user user = dao.fetch(Sys_user.class, Cnd.where("loginname", "=", token.getPrincipal()));
        if (user == null) {
            throw new UnknownAccountException();
        }
        return new SimpleAuthenticationInfo(user, token.getCredentials(), getName());
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        if (sysadmins.contains(((Sys_user) principals.getPrimaryPrincipal()).getLoginname())) {
            info.addRole("sysadmin");
        }
        return info;
    }
}
