/*
 * Result type bound to the /GetUnreadMessageCount call, adding no fields beyond BaseModel.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/GetUnreadMessageCount")
public class UnreadMessageCountResult extends BaseModel {
}
