/*
 * Holds one code/name option from a CodeValue, together with the kind of filter it belongs to, in
 * a form that can pass through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.base.CodeValue;

public class CodeValueModel implements Parcelable {

    public static final int FILTER_TYPE_CATEGORY = 0; // 分类对应的类型
    public static final int FILTER_TYPE_ATTR = 1; // 属性对应的类型
    public static final int FILTER_TYPE_ORDER = 2; // 排序对应的类型

    // code值
    public String code;
    public String name;
    public Integer selected;
    
    public int filterType;

    /**
     * Both arguments are dereferenced. A null val, or a null filterType unboxed into the int
     * field, throws NullPointerException.
     */
    public CodeValueModel(CodeValue val, Integer filterType) {
        this.code = val.getCode();
        this.name = val.getName();
        this.selected = val.getSelected();
        this.filterType = filterType;
    }

    public CodeValueModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        // selected is boxed and may be null, so it uses readValue. filterType is a primitive and
        // uses readInt, matching writeToParcel.
        this.selected = (Integer) in.readValue(Integer.class.getClassLoader());
        this.filterType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeValue(this.selected);
        dest.writeInt(this.filterType);
    }

    public static final Parcelable.Creator<CodeValueModel> CREATOR = new Parcelable.Creator<CodeValueModel>() {
        public CodeValueModel createFromParcel(Parcel in) {
            return new CodeValueModel(in);
        }

        public CodeValueModel[] newArray(int size) {
            return new CodeValueModel[size];
        }
    };
}
