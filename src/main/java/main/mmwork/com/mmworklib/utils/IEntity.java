package main.mmwork.com.mmworklib.utils;

import android.support.annotation.Keep;

import java.io.Serializable;

/***
 * 实体对象的接口
 */
@Keep
public interface IEntity extends Serializable {
}
