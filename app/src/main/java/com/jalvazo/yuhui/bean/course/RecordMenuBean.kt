/*
 * Holds one record menu entry as nullable fields and flattens it into a Parcel so it can pass
 * between Android components. writeToParcel and CREATOR.createFromParcel must visit the fields in
 * the same order. Each nullable Int is preceded by a 1/0 presence flag, while Strings are written
 * directly. Adding, removing or reordering a field means editing both methods together.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

data class RecordMenuBean(
    val card_menu: Int? = null,
    val content: String? = null,
    val created_at: String? = null,
    val desc: String? = null,
    val fid: Int? = null,
    val id: Int? = null,
    val is_share: String? = null,
    val speed: String? = null,
    val talk_fileid: String? = null,
    val talk_type: Int? = null,
    val talk_url: String? = null,
    val thumb: String? = null,
    val title: String? = null) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For card_menu = 5 the parcel gets 1 then 5; for null only 0 is written, so the reader
        // must not read a value after a 0 flag.
        if (card_menu != null) {
            writeInt(1)
            writeInt(card_menu)
        } else {
            writeInt(0)
        }
        writeString(content)
        writeString(created_at)
        writeString(desc)
        if (fid != null) {
            writeInt(1)
            writeInt(fid)
        } else {
            writeInt(0)
        }
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else {
            writeInt(0)
        }
        writeString(is_share)
        writeString(speed)
        writeString(talk_fileid)
        if (talk_type != null) {
            writeInt(1)
            writeInt(talk_type)
        } else {
            writeInt(0)
        }
        writeString(talk_url)
        writeString(thumb)
        writeString(title)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordMenuBean> = object : Parcelable.Creator<RecordMenuBean> {

            override fun createFromParcel(source: Parcel): RecordMenuBean = with(source) {
                // The arguments are positional and follow the write order. In each Int argument
                // the flag readInt() runs before the value readInt().
                RecordMenuBean(
                        if(readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        if(readInt() == 0) null else readInt(),
                        if(readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        if(readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString()
                )
            }

            // Returns an array of nulls for the platform to fill.
            override fun newArray(size: Int): Array<RecordMenuBean?> = arrayOfNulls(size)
        }
    }

}
