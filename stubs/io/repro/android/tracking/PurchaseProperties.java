// Stand-in for the Repro SDK's purchase properties (see io.repro.android.Repro): keeps what it is given.
package io.repro.android.tracking;

public final class PurchaseProperties {
    private String contentName;

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }
}
