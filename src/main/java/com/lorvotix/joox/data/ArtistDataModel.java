/*
 * Maps an artist to one row of the ActiveAndroid "Artist" table, with one public field per column
 * and saving and loading inherited from Model.
 */
package com.lorvotix.joox.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Artist")
public class ArtistDataModel extends Model {
    /**
     * The column is unique, so no two rows can hold the same artist id.
     */
    @Column(name = "ArtisId", unique = true) public long id;
    @Column(name = "UserId") public long userId;
    @Column(name = "DisplayName", index = true) public String name;
    @Column(name = "Genres", index = true) public String genres;
    @Column(name = "IsJooxable") public boolean isJooxable;
    @Column(name = "IsVenue") public boolean isVenue;
    @Column(name = "Follow") public boolean following;
    /**
     * Indexed like the name and genres columns, so lookups on these columns can use an index.
     */
    @Column(name = "CountFans", index = true) public int fansCount;
    @Column(name = "AvatarId") public long avatarId;
    @Column(name = "AvatarUrl") public String avatarUrl;

}
