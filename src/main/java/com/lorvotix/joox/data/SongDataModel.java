/*
 * Maps a song to one row of the ActiveAndroid "Song" table, with one public field per column and
 * persistence inherited from Model. Each row keeps the artist's id and a copy of the artist's name
 * next to the song's own price, goal, media and like data.
 */
package com.lorvotix.joox.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Song")
public class SongDataModel extends Model {
    /**
     * Unique, so at most one row holds a given song id.
     */
    @Column(name = "SongId", unique = true) public long id;
    @Column(name = "ArtistId") public long artistId;
    @Column(name = "Name", index = true) public String songName;
    @Column(name = "Price") public double price; //should this be a float or an int?
    @Column(name = "Goal") public double goal;
    @Column(name = "Genres", index = true) public String genres;
    @Column(name = "LengthInSeconds") public long songDurationInSeconds;
    @Column(name = "SoundId") public long soundId;
    @Column(name = "SoundUrl") public String songUri;
    @Column(name = "ImageUrl") public String imageUrl;
    @Column(name = "ImageId") public String imageId;
    @Column(name = "EnableGoal") public boolean isGoalEnabled;
    @Column(name = "IsFundAvailable") public boolean isFundAvailable;
    /**
     * Indexed, so songs can be looked up by the stored artist name without joining to the artist
     * table.
     */
    @Column(name = "ArtistName", index = true) public String artistName;
    @Column(name = "BaseItemUid") public String baseItemuid;
    @Column(name = "EndUnixTime") public long endTimestamp;
    @Column(name = "LikesCount") public int likesCount;
    @Column(name = "IsLike") public boolean isLiked;
}
