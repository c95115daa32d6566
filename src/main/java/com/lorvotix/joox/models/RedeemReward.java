/*
 * Empty result type whose annotation names the "/PurchaseReward" path; no fields.
 */
package com.lorvotix.joox.models;

import com.lorvotix.joox.API.annotations.JooxApiAnnotation;
import com.lorvotix.joox.bases.BaseModel;

@JooxApiAnnotation("/PurchaseReward")
public class RedeemReward extends BaseModel{
}
