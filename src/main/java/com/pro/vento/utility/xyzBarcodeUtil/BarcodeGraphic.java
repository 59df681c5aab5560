package com.pro.vento.utility.xyzBarcodeUtil;

/**
 * A barcode found in the camera picture, as passed to BarcodeRetriever.onRetrievedMultiple. The
 * manual-entry BarcodeCapture never finds several codes at once, so it creates none.
 */
public class BarcodeGraphic {
}
