/*
 * A Spinner adapter that shows the year text of each YearResponseModel. The closed and the
 * dropdown views both come from createItemView.
 */
package com.pro.vento.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.pro.vento.model.YearResponseModel
import com.vna.ventonet.R

class YearSpinnerAdapter(context: Context, resource: Int, entities: List<YearResponseModel>) :
    ArrayAdapter<YearResponseModel>(context, resource, 0, entities) {

    private var mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mContext:Context = context
    private var entityList: List<YearResponseModel> = entities
    private var mResource:Int = resource

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    /**
     * Inflates a new spinner_layout row on each call and ignores convertView. It reads the year
     * from the list passed to the constructor at the given position.
     */
    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = mInflater.inflate(R.layout.spinner_layout, parent, false)
        val tv_description=view.findViewById<TextView>(R.id.tvName)
        tv_description.text=entityList[position].year
        return view
    }
}
