package com.ysscale.framework.utils;

import java.util.regex.Pattern;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class RegexUtil {

    /** 以点分隔的 Java 标识符, 内部类的 $ 在内 */
    private static final Pattern JAVA_PACKAGE = Pattern.compile("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$");

    public static boolean checkJavaPackage(String name) {
        return name != null && JAVA_PACKAGE.matcher(name).matches();
    }
}
