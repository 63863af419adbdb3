/*
 * Models a navigation entry that Gson fills from JSON and that may nest further entries through
 * subItems. It also implements Parcelable, so whole trees can pass between Android components.
 */
package co.belvirex.base.models.settings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NavigationItem() : Parcelable {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("image")
    @Expose
    var imageUrl: String? = null

    @SerializedName("collectionId")
    @Expose
    var collectionId: Long? = null

    @SerializedName("items")
    @Expose
    var subItems: List<NavigationItem>? = null

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        imageUrl = parcel.readString()
        // readValue restores the boxed Long, so null stays distinct from zero. The safe cast
        // yields null for a value of any other type.
        collectionId = parcel.readValue(Long::class.java.classLoader) as? Long
        // Rebuilds the nested items recursively through CREATOR. A list written as null comes back
        // as null.
        subItems = parcel.createTypedArrayList(CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeValue(collectionId)
        parcel.writeTypedList(subItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR produces the static CREATOR field that Android looks up
     * to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
            return NavigationItem(parcel)
        }

        override fun newArray(size: Int): Array<NavigationItem?> {
            return arrayOfNulls(size)
        }
    }
}
