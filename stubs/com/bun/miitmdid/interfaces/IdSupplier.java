package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the device id service's id holder (see core.MdidSdkHelper).
 */
public interface IdSupplier {
    String getOAID();
}
