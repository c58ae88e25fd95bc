/*
 * Decides whether a class requires login by reading its CheckLogin annotation, and caches the
 * answer per class name in one static map shared by both overloads. Whichever overload sees a name
 * first fixes the answer for every later lookup of that name.
 */
package com.garvavio.mobile.score.context;

import com.garvavio.mobile.score.interfaces.CheckLogin;

import java.util.HashMap;
import java.util.Map;

public class CheckLoginHandler {
    private final static Map<String, Boolean> CHECK_LOGIN_MAP = new HashMap<String, Boolean>();

    public static boolean isNeedLogin(Class<?> clazz) {
        boolean isNeed = false;
        if (CHECK_LOGIN_MAP.containsKey(clazz.getName())) {
            isNeed = CHECK_LOGIN_MAP.get(clazz.getName());
        } else {
            // A class with no CheckLogin annotation is cached as false.
            CheckLogin check = clazz.getAnnotation(CheckLogin.class);
            if (check != null) {
                isNeed = check.value();
            }
            CHECK_LOGIN_MAP.put(clazz.getName(), isNeed);
        }
        return isNeed;
    }

    public static boolean isNeedLogin(String clazzName) {
        boolean isNeed = false;
        if (CHECK_LOGIN_MAP.containsKey(clazzName)) {
            isNeed = CHECK_LOGIN_MAP.get(clazzName);
        } else {
            Class<?> clazz = null;
            try {
                // A name that cannot be loaded falls through to false, and that false is cached.
                // The name is never looked up again, even if the class becomes loadable later.
                clazz = Class.forName(clazzName);
            } catch (ClassNotFoundException ignored) {}
            if (clazz != null) {
                CheckLogin check = clazz.getAnnotation(CheckLogin.class);
                if (check != null) {
                    isNeed = check.value();
                }
            }
            CHECK_LOGIN_MAP.put(clazzName, isNeed);
        }
        return isNeed;
    }
}
