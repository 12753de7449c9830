/*
 * Declares four native methods whose bodies come from the library loaded in the static block; each
 * returns a map of string keys to string values.
 */
package com.pellavia.project.ndk;

import java.util.HashMap;

public class Decryption {
    public native HashMap<String, String> downloadencryption(String aes_key, String android_id, long time);

    public native HashMap<String, String> makeencryption(String filePath, String imgPath, String pdfUuid, String pwd, int errorTimes, String bookName, int type, int etype, int date);

    public native HashMap<String, String> encryption(String PrintUrl, String ScreenUrl, String Pdf, String PdfUuid, String key, int PdfUseOpenTimes, String PdfLimitDate, int PdfOpenTimes, int PdfErrorTimes, String Title, String PdfName, int PdfSecret, String UserCode, int date);

    public native HashMap<String, String> decryption(String keyPath, String params);

    static {
        // Runs once when the class is initialised, before any native method can be called; if the
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialise.
        System.loadLibrary("native-lib");
    }
}
