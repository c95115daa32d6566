package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

/**
 * Declares no fields; it only ties /SendMessage to a result type.
 */
@JooxApiAnnotation("/SendMessage")
public class SendMessageResult extends BaseModel{
}
