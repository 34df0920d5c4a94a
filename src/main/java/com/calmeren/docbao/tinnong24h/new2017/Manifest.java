/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.calmeren.docbao.tinnong24h.new2017;

public final class Manifest {

	public static final class permission {
        public static final String C2D_MESSAGE = "com.calmeren.docbao.tinnong24h.new2017.permission.C2D_MESSAGE";
    }
}
