/*
 * Shows photos in a RecyclerView, loading each row's image from its URL through BindingUtils.
 * Tapping a row opens FullScreenPhotoView with that Photo as the "photo" extra. The activity is
 * started through the context passed to the constructor, not through the row's view.
 */
package com.pro.vento.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pro.vento.fragments.FullScreenPhotoView
import com.pro.vento.model.Photo
import com.pro.vento.utility.BindingUtils
import com.pro.vento.utility.setSafeOnClickListener
import com.vna.ventonet.R
import kotlinx.android.synthetic.main.item_section_image.view.*
import java.util.ArrayList

class SectionImageAdapter(private var context: Context, private var sectionImagesList: ArrayList<Photo>) : RecyclerView.Adapter<SectionImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_section_image, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = sectionImagesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sectionImage = sectionImagesList[position]
        BindingUtils.loadImage(holder.itemView.imgPhoto, sectionImage.imageUrl)
        // The click reads holder.adapterPosition at tap time instead of the position captured at
        // bind time, so a row that has moved since binding still opens the photo it now shows.
        holder.itemView.setSafeOnClickListener {
            val intent = Intent(context, FullScreenPhotoView::class.java)
            intent.putExtra("photo", sectionImagesList[holder.adapterPosition])
            context.startActivity(intent)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
