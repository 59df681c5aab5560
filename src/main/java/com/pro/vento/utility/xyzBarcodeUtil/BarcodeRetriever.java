/*
 * Callback interface for the barcode reader screen; BarcodeCapture only calls onRetrieved, with
 * the trimmed, non-empty typed code as both the raw and display value.
 */
package com.pro.vento.utility.xyzBarcodeUtil;

import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Receives what BarcodeCapture reads.
 */
public interface BarcodeRetriever {

    void onRetrieved(Barcode barcode);

    void onRetrievedMultiple(Barcode closetToClick, List<BarcodeGraphic> barcodeGraphics);

    void onBitmapScanned(SparseArray<Barcode> sparseArray);

    void onRetrievedFailed(String reason);

    void onPermissionRequestDenied();
}
