/*
 * Maps a song to one row of the ActiveAndroid "TrendingSong" table, with one public field per
 * column and persistence inherited from Model.
 */
package com.lorvotix.joox.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TrendingSong")
public class TrendingSongDataModel extends Model {
    /**
     * Unique, so there is one row per song id; the artist name and genre columns are indexed for
     * lookups.
     */
    @Column(name = "SongId", unique = true)public long songId;
    @Column(name = "UserId") public long userId;
    @Column(name = "AvatarId") public long avatarId;
    @Column(name = "ImageId") public String imageId;
    @Column(name = "ImageUrl") public String imageUrl;
    @Column(name = "Title") public String title;
    @Column(name = "ArtistId") public long artistId;
    @Column(name = "ArtistName", index = true) public String artistName;
    @Column(name = "Genre", index = true) public String genre;
}
