package io.v.nutz.web.commons.base;

import org.nutz.lang.util.NutMap;

public class Globals {

    /**
     * The program's settings, filled by MainSetup when the program starts.
     */
    public static NutMap MyConfig = new NutMap();
}
