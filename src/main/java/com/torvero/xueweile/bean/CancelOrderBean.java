package com.torvero.xueweile.bean;

/**
 * One reason offered for cancelling an order.
 */
public class CancelOrderBean {

    private String reason;
    /**
     * Client-side selection state in the cancel dialog; starts false.
     */
    public boolean flag;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
