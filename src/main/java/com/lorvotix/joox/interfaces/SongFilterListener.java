/*
 * Receives genre picks and apply or reset actions from a song filter.
 */
package com.lorvotix.joox.interfaces;

public interface SongFilterListener {
    void onGenreSelected(String genreName);
    void onApplyFilter();
    void onResetFilters();
}
