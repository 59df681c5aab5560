/*
 * Carries one invoice-to-work-order link with its amount, written by Gson as invoice_id,
 * workorder_id and workorder_amount; the constructor sets all three at once.
 */
package com.pro.vento.model.request_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ungrouped_Invoice_RM
{
    @SerializedName("invoice_id")
    @Expose
    long invoiceId;

    @SerializedName("workorder_id")
    @Expose
    long workorderId;

    /**
     * The amount is a String, so its decimal format and precision pass through exactly as the
     * caller built them; no arithmetic or parsing happens here.
     */
    @SerializedName("workorder_amount")
    @Expose
    String workorder_amount;

    public Ungrouped_Invoice_RM(long invoiceId, long workorderId, String workorder_amount)
    {
        this.invoiceId = invoiceId;
        this.workorderId = workorderId;
        this.workorder_amount = workorder_amount;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public long getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(long workorderId) {
        this.workorderId = workorderId;
    }

    public String getWorkorder_amount() {
        return workorder_amount;
    }

    public void setWorkorder_amount(String workorder_amount) {
        this.workorder_amount = workorder_amount;
    }
}
