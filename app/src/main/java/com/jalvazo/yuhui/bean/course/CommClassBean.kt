/*
 * Selectable class option with an id, a name and a selected flag, written to a Parcel and rebuilt
 * by CREATOR in the same field order.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

class CommClassBean(
	var id: Int=0,
	var name:String?=null,
	var isselected:Boolean =false) :Parcelable{


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(name)
		// Stores the flag as 1 or 0; createFromParcel treats any non-zero int as true.
		dest.writeInt(if(isselected) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<CommClassBean>{
		override fun createFromParcel(parcel: Parcel): CommClassBean {
			return CommClassBean(
				parcel.readInt(),
				parcel.readString(),
				parcel.readInt()!=0)
		}

		override fun newArray(size: Int): Array<CommClassBean?> {
			return arrayOfNulls(size)
		}
	}
}
