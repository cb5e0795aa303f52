/*
 * Public mutable static; this class never assigns it beyond its initial value.
 */
package com.galravex.lib.oaid;

public class OAIDConstants {

    // 设备的 OAID，取到前为空
    public static String OAID = "";
}
