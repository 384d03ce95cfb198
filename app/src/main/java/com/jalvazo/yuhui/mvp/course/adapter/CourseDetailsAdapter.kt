/*
 * Fills the rows of a pop-up list of string labels. Each row is given a text colour and a left
 * icon based on its position and on whether the item is a favourite. Row views are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.jalvazo.yuhui.R

class CourseDetailsAdapter(var context: Context, private val listItems: Array<String>, val fav: Boolean) : BaseAdapter() {
    private lateinit var mInflater: LayoutInflater
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewHolder
        // A new view is inflated only when there is none to recycle, and its holder is stored as
        // the tag for later reuse.
        if (convertView == null) {
            mInflater = LayoutInflater.from(context)
            view = mInflater.inflate(R.layout.pop_course_details, null)
            holder = CourseDetailsAdapter.ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as CourseDetailsAdapter.ViewHolder
        }
        val item = getItem(position)
        if (item is String) {
            holder.tv.text = item
        }
        // The grey colour is set on every bind, so a recycled row that was orange earlier is
        // reset.
        holder.tv.setTextColor(Color.parseColor("#9092A5"))
        // The order of cases matters: row 0 always gets the share icon even when fav is true, and
        // every later row shows the favourite icon, orange and selected only when fav is true.
        when {
            position == 0 -> {
                holder.tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_detail_share, 0, 0, 0)
            }
            fav -> {
                holder.tv.setTextColor(Color.parseColor("#FF5D32"))
                holder.tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clection_orange_selected, 0, 0, 0)
            }
            else -> {
                holder.tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clection_orange, 0, 0, 0)
            }
        }

        // view is assigned on both paths, so the assertion cannot fail here.
        return view!!
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any = listItems[position]
    override fun getItemId(p0: Int): Long = p0.toLong()
    override fun getCount(): Int = listItems.size
    class ViewHolder(var viewItem: View) {
        var tv: TextView = viewItem.findViewById(R.id.textView)

    }

}
