/*
 * Holds the app's custom permission name as a string constant.
 */
package com.fenvizo.gxtg;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.fenvizo.gxtg.permission.JPUSH_MESSAGE";
    }
}
