/*
 * Declares two Retrofit POST endpoints that each send a request body and return a Call for a typed
 * response model. The request objects are serialized as the JSON body, and a Call does nothing
 * until it is executed or enqueued.
 */
package com.lorvotix.joox.interfaces;

import com.lorvotix.joox.models.ArtistListV2Request;
import com.lorvotix.joox.models.ArtistListV2ResponseModel;
import com.lorvotix.joox.models.SongListV2DataRequest;
import com.lorvotix.joox.models.SongListV2ResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JooxApi {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL, which must
     * end with a slash.
     */
    @POST("ArtistListV2")
    Call<ArtistListV2ResponseModel> getArtistsV2(@Body ArtistListV2Request paging);

    @POST("GetSongListV2")
    Call<SongListV2ResponseModel> getSongsV2(@Body SongListV2DataRequest paging);
}
