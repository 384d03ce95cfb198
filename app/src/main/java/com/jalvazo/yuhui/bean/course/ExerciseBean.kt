/*
 * Represents a top-level row of an expandable exercise list whose children are MuLu entries, and
 * lets it be passed through a Parcel. writeToParcel and createFromParcel must handle the fields in
 * the same order. Each nullable Int is written as a 1 or 0 presence flag, followed by the value
 * when present. Strings are written directly. Each nullable MuLu list is written as a flag, then a
 * size, then each item.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable
import com.jalvazo.yuhui.mvp.mine.adapter.ExerciseAdapter
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

//习题列表的一级条目，子项为目录
data class ExerciseBean(
    var course_id: Int?,//课程id
    var total_exercises_count: Int?,//习题个数
    var title: String?,
    var teacher_name: String? = "",
    var desc: String?,
    var thumb: String?,
    var created_at: String?,
    var fascicle: String?,//课程长期标识
    var atalogs: ArrayList<MuLu>?,
    var customMulu: ArrayList<MuLu>?
) : AbstractExpandableItem<MuLu>(), MultiItemEntity, Parcelable {
    /**
     * The adapter uses this type constant to pick the layout for these first-level rows.
     */
    override fun getItemType(): Int = ExerciseAdapter.TYPE_LEVEL_0

    /**
     * Level 0 marks this as the outermost level of the expandable list.
     */
    override fun getLevel(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExerciseBean> {
        override fun createFromParcel(parcel: Parcel): ExerciseBean {
            // The constructor arguments are read in the exact order writeToParcel wrote them. A
            // flag of 0 yields null and consumes no further value. For example, the sequence 1, 5,
            // 0 gives course_id 5 and a null total_exercises_count.
            return ExerciseBean(
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 means the list was null when written, so no size or items
                    // follow.
                    if (it != 0) {
                        // The size is read first, so the loop knows how many items to read and the
                        // list can be created with that capacity.
                        val length = parcel.readInt()
                        ArrayList<MuLu>(length).apply {
                            for (i in 0 until length) {
                                // Each item is read by MuLu.CREATOR, so its reads must consume
                                // exactly what MuLu.writeToParcel wrote. Otherwise every later
                                // field is misaligned.
                                this.add(MuLu.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                },
                parcel.readInt().let {
                    if (it != 0) {
                        val length = parcel.readInt()
                        ArrayList<MuLu>(length).apply {
                            for (i in 0 until length) {
                                this.add(MuLu.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<ExerciseBean?> {
            // Returns an array of nulls for Parcelable array creation; the slots are filled later.
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // If course_id is 5, this writes 1 and then 5. If it is null, it writes only 0, which the
        // reader maps back to null.
        course_id.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        total_exercises_count.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(title)
        parcel.writeString(teacher_name)
        parcel.writeString(desc)
        parcel.writeString(thumb)
        parcel.writeString(created_at)
        parcel.writeString(fascicle)
                // A list of two items writes 1, then 2, then both items in sequence. An empty list
                // writes 1, then 0, and is restored as an empty list rather than null.
                atalogs.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item: MuLu ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
                // customMulu is written after atalogs, matching the last constructor argument read
                // in createFromParcel.
                customMulu.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item: MuLu ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
    }

}
