/*
 * Holds one address record, including sheng, shi and qu text fields and an isSelect flag, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and CREATOR
 * must list the fields in the same order and with the same types. A Parcel is read back by
 * position, not by name, so adding a field means changing both.
 */
package com.jalvazo.yuhui.bean.mine

import android.os.Parcel
import android.os.Parcelable

data class AddressBean(
    var id: Int = 0,
    var user_id:Int=0,
    var is_default: Int = 0,
    var name: String = "",
    var phone: String = "",
    var city: String = "0",
    var address: String = "",
    var mail_no: String = "",
    var sheng: String = "",
    var shi: String = "",
    var qu: String = "",
    var isSelect:Boolean=false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(user_id)
        writeInt(is_default)
        writeString(name)
        writeString(phone)
        writeString(city)
        writeString(address)
        writeString(mail_no)
        writeString(sheng)
        writeString(shi)
        writeString(qu)
        // The Boolean is written as an Int: true writes 1 and false writes 0; on reading, any
        // nonzero value becomes true.
        writeInt((if (isSelect) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressBean> = object : Parcelable.Creator<AddressBean> {
            // Reads the twelve values in write order. A null from readString falls back to "" so
            // the non-null String fields stay valid.
            override fun createFromParcel(source: Parcel): AddressBean = AddressBean(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<AddressBean?> = arrayOfNulls(size)
        }
    }
}
