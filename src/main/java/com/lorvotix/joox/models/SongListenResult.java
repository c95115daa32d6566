package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

/**
 * Declares no fields; it only ties /SongUserListen to a result type.
 */
@JooxApiAnnotation("/SongUserListen")
public class SongListenResult extends BaseModel{
}
