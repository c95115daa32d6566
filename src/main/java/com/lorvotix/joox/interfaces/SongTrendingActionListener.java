/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.lorvotix.joox.interfaces;

public interface SongTrendingActionListener {
}
