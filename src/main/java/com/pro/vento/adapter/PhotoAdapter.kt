/*
 * Shows photos plus an add tile, with each row's layout chosen by the Photo's own viewType. Photo
 * rows load their image from localUri when it is set, otherwise from imageUrl. Tapping a photo
 * opens it full screen, and its delete button is shown when editable is true. Deleting a photo
 * with a localUri drops it from the list at once. Deleting any other photo asks for confirmation,
 * calls the server with its imageId and removes it only after a successful response. Tapping the
 * add tile reports VIEW_TYPE_ADD_PHOTO to actionListener, which is left to act on it.
 */
package com.pro.vento.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.pro.vento.dialogs.ACTION_NO
import com.pro.vento.dialogs.ACTION_YES
import com.pro.vento.dialogs.ConfirmationDialog
import com.pro.vento.fragments.FullScreenPhotoView
import com.pro.vento.interfaces.ActionListener
import com.pro.vento.model.Photo
import com.pro.vento.utility.BindingUtils
import com.pro.vento.utility.CommonFunction
import com.pro.vento.utility.DialogShow
import com.pro.vento.utility.MessageShow
import com.pro.vento.utility.NetworkHelper
import com.pro.vento.utility.PreferencesUtility
import com.pro.vento.utility.api.ApiCallBack
import com.pro.vento.utility.api.ApiInterface
import com.pro.vento.utility.api.callback.DataAPICallback
import com.vna.ventonet.R

class PhotoAdapter(
    var apiInterface: ApiInterface,
    private var list: ArrayList<Photo>,
    var context: Context,
    var actionListener: ActionListener,
    var editable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class AddPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * This add-tile view is inflated on every call but is used only when the type is not
         * VIEW_TYPE_VIEW_PHOTO.
         */
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_image_add, parent, false)

        return when (viewType) {
            VIEW_TYPE_VIEW_PHOTO -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
                // Delete-button visibility is set here from editable when the view is created;
                // binding only ever sets it to visible again.
                if (editable) {
                    v.findViewById<ImageView>(R.id.btnDelete).let {
                        it.visibility = View.VISIBLE
                    }
                } else {
                    v.findViewById<ImageView>(R.id.btnDelete).let {
                        it.visibility = View.GONE
                    }
                }
                PhotoViewHolder(v)
            }
            VIEW_TYPE_ADD_PHOTO -> AddPhotoViewHolder(itemView)
            else -> PhotoViewHolder(itemView)
        }
    }

    /**
     * Inserts at index 1, leaving whatever sits at index 0 in place; for example [A, B] becomes
     * [A, photo, B].
     */
    fun addNewPhoto(photo: Photo) {
        list.add(1, photo)
        notifyItemInserted(1)
    }

    /**
     * Puts the photo at the front without notifying the adapter, so the view does not learn of the
     * insert from this call.
     */
    fun addNewPhotoFirstDemo(photo: Photo) {
        list.add(0, photo)
    }

    /**
     * Each photo goes to index 1 in turn, so a batch is reversed: adding [p, q] to [A] gives [A,
     * q, p].
     */
    fun addNewPhotoList(photoList: ArrayList<Photo>) {
        for (photo in photoList) {
            addNewPhoto(photo)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].viewType
    }

    /**
     * Keeps only real photo rows, dropping the add tile and any other view type.
     */
    fun getPhotoList(): ArrayList<Photo> {
        return list.filter {
            it.viewType == VIEW_TYPE_VIEW_PHOTO
        } as ArrayList<Photo>
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PhotoViewHolder -> {
                var v: View = viewHolder.itemView
                if (editable) {
                    v.findViewById<ImageView>(R.id.btnDelete).let {
                        it.visibility = View.VISIBLE
                    }
                }

                val photo = list[position]

                // With a localUri the delete only edits the list; without one it goes through the
                // confirmation dialog and the server call.
                if (photo.localUri != null) {
                    BindingUtils.loadImage(v.findViewById<SimpleDraweeView>(R.id.imgPhoto), photo.localUri)

                    v.findViewById<ImageView>(R.id.btnDelete).let {
                        CommonFunction.setSafeOnClickListener(it) {
                            // adapterPosition is read at click time, so the row removed is the one
                            // now under the button.
                            list.removeAt(viewHolder.adapterPosition)
                            notifyItemRemoved(viewHolder.adapterPosition)
                        }
                    }

                } else {
                    BindingUtils.loadImage(v.findViewById<SimpleDraweeView>(R.id.imgPhoto), photo.imageUrl)

                    v.findViewById<ImageView>(R.id.btnDelete).let {
                        CommonFunction.setSafeOnClickListener(it) {
                            showDamagePhotoDeleteDialog(list[viewHolder.adapterPosition])
                        }
                    }

                }



                // Opens FullScreenPhotoView with the tapped Photo as the "photo" extra, which
                // putExtra accepts only for Parcelable or Serializable values.
                CommonFunction.setSafeOnClickListener(v) {
                    context.startActivity(
                        Intent(context, FullScreenPhotoView::class.java)
                            .putExtra("photo", list[viewHolder.adapterPosition])
                    )
                }
            }
            is AddPhotoViewHolder -> {
                var v: View = viewHolder.itemView

                CommonFunction.setSafeOnClickListener(v) {
                    actionListener.onAction(VIEW_TYPE_ADD_PHOTO)
                }

            }
        }
    }



    /**
     * Requires context to be an AppCompatActivity, because the dialog is shown through its
     * supportFragmentManager.
     */
    private fun showDamagePhotoDeleteDialog(photo: Photo) {
        val msg = context.getString(R.string.message_damage_photo_remove_confirmation)
        var confirmationDialog = ConfirmationDialog.newInstance(
            context.getString(R.string.attention), msg, false
        )

        val fm: FragmentManager = (context as AppCompatActivity).supportFragmentManager

        confirmationDialog.setDialogActionListener(object : ActionListener {
            override fun onAction(actionCode: Int) {

                when (actionCode) {
                    ACTION_NO -> {
                        confirmationDialog.dismiss()
                    }

                    ACTION_YES ->{
                        // When offline, only a message is shown and the dialog stays open, so the
                        // user can press Yes again.
                        if (NetworkHelper.isOnline(context)) {
                            deleteDamagePhoto(photo)
                            confirmationDialog.dismiss()
                        } else MessageShow.noInternetConnection(context)
                    }
                }
            }
        })

        confirmationDialog.show(fm, "Remove Photo")
    }

    /**
     * Sends the photo's imageId as image_id along with the stored auth token; the progress dialog
     * is dismissed on both success and error.
     */
    private fun deleteDamagePhoto(photo: Photo) {
        val dialog = DialogShow.showProgressDialog(context, context.getString(R.string.please_wait))
        val sToken: String? =
            PreferencesUtility.getInstance(context).getString(PreferencesUtility.AUTH_TOKEN)

        val paramsHashMap = HashMap<String, Long>()
        paramsHashMap["image_id"] = photo.imageId

        val call = apiInterface.deleteDamageImage(sToken, paramsHashMap)

        ApiCallBack.executeDataApi(context, call, object : DataAPICallback<HashMap<String, String>> {
            override fun onSuccessfulResponse(responseModel: HashMap<String, String>) {
                DialogShow.dismissProgressDialog(dialog)
                // Removes the photo by value rather than by position, because rows may have moved
                // while the request ran; notifyDataSetChanged then redraws every row.
                list.remove(photo)
                notifyDataSetChanged()
                MessageShow.showToast(context, context.getString(R.string.message_damage_photo_removed))
            }

            override fun onErrorResponse(errorMessage: String, errorCode: Int, context: Context) {
                DialogShow.dismissProgressDialog(dialog)
                MessageShow.showToast(context, errorMessage)
            }
        })
    }
}
