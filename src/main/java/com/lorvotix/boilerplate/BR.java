/*
 * Data-binding property id that Timer passes when remainingSeconds changes.
 */
package com.lorvotix.boilerplate;

public class BR {
    public static final int remainingSeconds = 47;

}
