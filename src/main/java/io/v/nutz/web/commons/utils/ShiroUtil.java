package io.v.nutz.web.commons.utils;

import org.apache.shiro.SecurityUtils;
import org.nutz.lang.Mirror;

/**
 * The signed-in user of the current request, as Shiro knows it.
 */
public class ShiroUtil {

    public static boolean hasRole(String role) {
        return SecurityUtils.getSubject().hasRole(role);
    }

    /**
     * Reads one property of the signed-in user.
     */
    public static Object getPrincipalProperty(String property) {
        Object principal = SecurityUtils.getSubject().getPrincipal();
        return Mirror.me(principal).getValue(principal, property);
    }
}
