/*
 * Carries a window inset action and type as a Parcelable message tagged with the WINDOW_INSET post
 * code, so it can be passed through a Parcel.
 */
package com.lanravik.core.post.detail.inset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.lanravik.core.post.i.anotation.PostCode;

import unnamed.PostDesc;

@PostDesc(postCode = PostCode.WINDOW_INSET)
@Keep
public class PostWindowInset implements Parcelable
{
    public int insetAction;
    public int insetType;

    public PostWindowInset(int insetAction, int insetType)
    {
        this.insetAction = insetAction;
        this.insetType = insetType;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two values.
     */
    public PostWindowInset(Parcel in) {
        insetAction = in.readInt();
        insetType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<PostWindowInset> CREATOR = new Creator<PostWindowInset>() {
        @Override
        public PostWindowInset createFromParcel(Parcel in) {
            return new PostWindowInset(in);
        }

        @Override
        public PostWindowInset[] newArray(int size) {
            return new PostWindowInset[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(insetAction);
        dest.writeInt(insetType);
    }
}
