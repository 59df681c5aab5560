/*
 * Shows reminders in a RecyclerView, one item_reminders row per entry with a running number and
 * the message. The adapter only reads the list it is given, so callers that change that list must
 * notify the adapter themselves.
 */
package com.pro.vento.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.model.Reminders
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_reminders.view.*
import java.util.ArrayList

/**
 * Adapter list for reminders
 *
 */
class ReminderAdapter(private val remindersList: ArrayList<Reminders>) : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_reminders, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = remindersList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbering starts at one, so position 0 shows "1" and position 4 shows "5".
        holder.itemView.txtIndex.text = "${(position + 1)}"
        holder.itemView.txtReminderMessage.text = remindersList[position].messages
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
