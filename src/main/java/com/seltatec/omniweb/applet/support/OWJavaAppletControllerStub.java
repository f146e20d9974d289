/*
 * Java face of the native applet controller. It supplies the applet class, base URLs, parameters
 * and size, and it receives the created applet, resize requests and document navigation. Its
 * native methods are bound through the library that the static block loads when the class first
 * initializes.
 */
package com.seltatec.omniweb.applet.support;

import com.apple.yellow.foundation.NSObject;
import com.apple.yellow.foundation.NSRuntime;

public class OWJavaAppletControllerStub extends NSObject
{
    static
    {
        NSRuntime.loadLibrary("JavaAppletJava.A");
    }

    public native void setApplet(Object applet);
    public native Class appletClass();
    public native String codeBaseString();
    public native String documentBaseString();
    public native String getParameter(String parameterName);
    public native int getAppletWidth();
    public native int getAppletHeight();
    public native void setAppletSize(int width, int height);
    public native void showDocument(String url, String target);

    protected OWJavaAppletControllerStub(boolean initialize, int magic) {	super(initialize, magic);}
    public    OWJavaAppletControllerStub() {	super();	}
}
