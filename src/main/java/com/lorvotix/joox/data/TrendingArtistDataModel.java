/*
 * Maps an artist to one row of the ActiveAndroid "TrendingArtist" table, which is separate from
 * the "Artist" table and has one public field per column.
 */
package com.lorvotix.joox.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TrendingArtist")
public class TrendingArtistDataModel extends Model {

    /**
     * Unique, so each artist id appears in at most one row.
     */
    @Column(name = "ArtistId", unique = true) public long artistId;
    @Column(name = "UserId") public long userId;
    @Column(name = "ArtistName", index = true) public String artistName;
    @Column(name = "Genre") public String genre;
    @Column(name = "AvatarId") public long avatarId;
    @Column(name = "AvatarUrl") public String avatarUrl;

}
