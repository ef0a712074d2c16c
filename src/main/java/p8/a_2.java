/*
 * Holds one static g0_2 instance built from "NULL" and 1.
 */
package p8;

import s6.g0_2;

public final class a_2 {
    public static final g0_2 a = new g0_2("NULL", 1);
}
