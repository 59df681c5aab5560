/*
 * Full-screen viewer activity. It reads the required "photo" Parcelable extra and shows it in a
 * PhotoDraweeView. The photo's local URI is used when it is set; otherwise the image URL is parsed
 * into a URI.
 */
package com.pro.vento.fragments

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pro.vento.model.Photo
import com.pro.vento.utility.photoview.PhotoDraweeView
import com.vna.ventonet.R

class FullScreenPhotoView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_photo_view)

        val photo = intent.getParcelableExtra<Photo>("photo")!!

        val localUri = photo.localUri
        if (localUri!=null) {
            loadImage(localUri)
        }
        else {
            loadImage(Uri.parse(photo.imageUrl))
        }
    }

    private fun loadImage(uri: Uri) {
        val photoDraweeView = findViewById<PhotoDraweeView>(R.id.photo_drawee_view)
        photoDraweeView.setPhotoUri(uri)
    }

}
