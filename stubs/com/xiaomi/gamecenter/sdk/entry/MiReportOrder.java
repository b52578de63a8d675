// Stand-in for the channel billing service's delivery report (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

public class MiReportOrder {
    private String cpOrderId;
    private boolean delivery;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public boolean isDelivery() {
        return delivery;
    }
}
