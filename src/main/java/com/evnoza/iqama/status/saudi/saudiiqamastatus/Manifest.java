/*
 * Holds a single custom permission name as a string constant, inside a nested permission class.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.evnoza.iqama.status.saudi.saudiiqamastatus.permission.C2D_MESSAGE";
    }
}
