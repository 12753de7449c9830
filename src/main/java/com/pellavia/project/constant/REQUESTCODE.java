/*
 * Two shared int constants; keep their values distinct so a code compared on return matches only
 * one case.
 */
package com.pellavia.project.constant;

public class REQUESTCODE {
    public static final int PAY = 0X2329;
    public static final int REQUEST_CONTRACTS_PERMISSION = 10087;
}
