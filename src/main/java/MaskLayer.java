/*
 * Carries a position and integer width and height through a Parcel. x, y, mHeight and mWidth are
 * written and read in that order; size is not written, so a MaskLayer rebuilt from a parcel has
 * size null.
 */
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

public class MaskLayer implements Parcelable {
    public Size size;
    public float x,y;
    public int mWidth;
    public int mHeight;

    /**
     * The read order must match writeToParcel exactly, or height and width come back swapped or
     * the floats are misread.
     */
    protected MaskLayer(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        mHeight = in.readInt();
        mWidth = in.readInt();
    }

    /**
     * Height comes before width in the parameters, matching the parcel order.
     */
    public MaskLayer(float x,
                     float y, int mHeight, int mWidth) {
        this.x = x;
        this.y = y;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(mHeight);
        dest.writeInt(mWidth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild MaskLayer instances and arrays from a Parcel.
     */
    public static final Creator<MaskLayer> CREATOR = new Creator<MaskLayer>() {
        @Override
        public MaskLayer createFromParcel(Parcel in) {
            return new MaskLayer(in);
        }

        @Override
        public MaskLayer[] newArray(int size) {
            return new MaskLayer[size];
        }
    };
}
