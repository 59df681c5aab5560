/*
 * Holds one row inflated from custom_spinner_item and keeps its text view, which
 * SpinnerItemDialogFragment's adapter fills and makes clickable.
 */
package com.pro.vento.utility;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vna.ventonet.R;

public class SpinnerViewHolder extends RecyclerView.ViewHolder {

    public final TextView text;

    public SpinnerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.custom_spinner_item, parent, false));
        text = itemView.findViewById(R.id.text);
    }

}
