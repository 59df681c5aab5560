// Stand-in for com.google.android.gms.vision.barcode.Barcode of play-services-vision (not served by
// Maven): only the two value fields the app reads, and the Parcelable plumbing that carries them
// through an activity result.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One detected code. rawValue is the encoded text as read; displayValue is the same value in a
 * form fit to show to the user.
 */
public class Barcode implements Parcelable {

    public String rawValue;
    public String displayValue;

    public Barcode() {
    }

    protected Barcode(Parcel in) {
        rawValue = in.readString();
        displayValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(rawValue);
        dest.writeString(displayValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode(in);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
