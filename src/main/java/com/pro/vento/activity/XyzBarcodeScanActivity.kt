/*
 * Scans a barcode and returns its display value to the caller as the "VIN_Scan_Result" extra, with
 * RESULT_OK. onCreate looks up the BarcodeCapture fragment from the layout and registers this
 * activity to receive its results. A single hit and a multiple hit both set the result and finish.
 * In the multiple case, the barcode reported as closest to the tap is used.
 */
package com.pro.vento.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.vision.barcode.Barcode
import com.pro.vento.utility.xyzBarcodeUtil.BarcodeCapture
import com.pro.vento.utility.xyzBarcodeUtil.BarcodeGraphic
import com.pro.vento.utility.xyzBarcodeUtil.BarcodeRetriever
import com.vna.ventonet.R

class XyzBarcodeScanActivity : AppCompatActivity(), BarcodeRetriever {
    lateinit var barcodeCapture: BarcodeCapture
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xyz_barcode_scan)
        // The !! throws if the layout has no fragment with the id barcode.
        barcodeCapture = (supportFragmentManager.findFragmentById(R.id.barcode) as BarcodeCapture?)!!
        barcodeCapture.setRetrieval(this)
    }

    override fun onRetrieved(barcode: Barcode) {
        val resultIntent = Intent()
        resultIntent.putExtra("VIN_Scan_Result", barcode.displayValue)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onRetrievedMultiple(closetToClick: Barcode, barcodeGraphics: List<BarcodeGraphic>) {
        // setResult and finish are posted to the main thread.
        this@XyzBarcodeScanActivity.runOnUiThread {
            val resultIntent = Intent()
            resultIntent.putExtra("VIN_Scan_Result", closetToClick.displayValue)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Bitmap, failure and permission-denied callbacks do nothing, so the scanner stays open.
     */
    override fun onBitmapScanned(sparseArray: SparseArray<Barcode>) {}
    override fun onRetrievedFailed(reason: String) {}
    override fun onPermissionRequestDenied() {}
}
