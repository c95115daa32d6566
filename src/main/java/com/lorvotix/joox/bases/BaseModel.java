/*
 * Common parent for models that notify data-binding observers and can be serialized.
 */
package com.lorvotix.joox.bases;

import android.databinding.BaseObservable;

import java.io.Serializable;

public abstract class BaseModel extends BaseObservable implements Serializable {
}
