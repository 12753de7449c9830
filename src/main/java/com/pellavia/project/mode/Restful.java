/*
 * Same reply shape as public fields, but Data is an untyped Object.
 */
package com.pellavia.project.mode;

public class Restful {
    public boolean Success;
    public int Code;
    public String Message;
    public Object Data;

}
