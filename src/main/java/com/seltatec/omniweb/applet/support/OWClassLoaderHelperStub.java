/*
 * Java face of a native helper that loads a named class for a given loader; its code comes from
 * the library loaded when this class initializes.
 */
package com.seltatec.omniweb.applet.support;

import com.apple.yellow.foundation.NSObject;
import com.apple.yellow.foundation.NSRuntime;

public class OWClassLoaderHelperStub extends NSObject
{
    static
    {
        NSRuntime.loadLibrary("JavaAppletJava.A");
    }

    public native void loadClassNamed(String className, Object classLoader);

    protected OWClassLoaderHelperStub(boolean initialize, int magic) {	super(initialize, magic);}
    public    OWClassLoaderHelperStub() {	super();	}
}
