/*
 * Two constants naming which dimension, height or width, is preserved.
 */
package com.lorvotix.boilerplate.enums;

public enum PreserveDimension {
    HEIGHT,
    WIDTH
}
