package io.v.nutz.web.commons.core;

import org.nutz.mvc.annotation.Fail;
import org.nutz.mvc.annotation.IocBy;
import org.nutz.mvc.annotation.Modules;
import org.nutz.mvc.annotation.Ok;
import org.nutz.mvc.annotation.SetupBy;

/**
 * The program's main module: the Ioc from the json files under ioc/, the annotated beans of
 * io.v.nutz and Nutz's transaction interceptors; the modules of io.v.nutz answer in JSON.
 */
@IocBy(args = { "*json", "ioc/", "*anno", "io.v.nutz", "*tx" })
@Modules(packages = "io.v.nutz")
@SetupBy(MainSetup.class)
@Ok("json")
@Fail("http:500")
public class MainModule {
}
