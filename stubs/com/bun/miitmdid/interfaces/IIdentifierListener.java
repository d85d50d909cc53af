package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device id service's answer listener (see core.MdidSdkHelper).
 */
public interface IIdentifierListener {
    /** supplier is null when the service could give no id. */
    void onSupport(IdSupplier supplier);
}
