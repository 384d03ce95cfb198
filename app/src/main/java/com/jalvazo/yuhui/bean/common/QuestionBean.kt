/*
 * Question record with a nullable id, title, content and creation time, which can be passed
 * between Android components as a Parcelable.
 */
package com.jalvazo.yuhui.bean.common

import android.os.Parcel
import android.os.Parcelable

data class QuestionBean(
	var id: Int?,
	var title: String?,
	var content: String?,
	var create_time: String?
):Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes a 1 and then the id when it is present, or a lone 0 when it is null, so the
		// reader can tell whether an id follows.
		parcel.writeInt(id?.let { 1 }?:0)
		id?.let {
			parcel.writeInt(it)
		}
		parcel.writeString(title)
		parcel.writeString(content)
		parcel.writeString(create_time)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<QuestionBean> {
			override fun createFromParcel(source: Parcel): QuestionBean {
				// Reads the fields in the order they were written; a zero flag gives a null id.
				return QuestionBean(
					if(source.readInt() !=0) source.readInt() else null,
					source.readString(),
					source.readString(),
					source.readString())
			}

			override fun newArray(size: Int): Array<QuestionBean?> {
				return arrayOfNulls(size)
			}
		}
	}
}
