/*
 * Carries a drawable id and a locked flag through a Parcel, for example in Intent extras or saved
 * state. The constructor and writeToParcel must keep the same field order, int then byte, because
 * Parcel reads are positional.
 */
package com.midevex.lovephotoframes;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleData implements Parcelable {
    int drawableId;
    boolean locked;

    protected SampleData(Parcel in) {
        drawableId = in.readInt();
        locked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SampleData{" +
                "DrawableId=" + drawableId +
                ", isLocked=" + locked +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableId);
        // The boolean is written as one byte, 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    public static final Creator<SampleData> CREATOR = new Creator<SampleData>() {
        @Override
        public SampleData createFromParcel(Parcel in) {
            return new SampleData(in);
        }

        @Override
        public SampleData[] newArray(int size) {
            return new SampleData[size];
        }
    };
}
