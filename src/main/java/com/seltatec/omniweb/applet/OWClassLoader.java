/*
 * Starts the Java runtime for applets, loads applet classes through a native helper and builds
 * applets for a controller. setupJavaWithBundleLibrarySearchPath prepares native library lookup
 * first. loadClass tries this loader's own classes, then system classes, and then hands unknown
 * names to the helper along with this loader. createAppletForControllerStub instantiates the
 * controller's class and wires it to a stub and context.
 */
package com.seltatec.omniweb.applet;

import com.apple.yellow.application.NSView;
import com.apple.yellow.foundation.NSData;
import com.apple.yellow.foundation.NSRuntime;
import com.seltatec.omniweb.applet.support.OWClassLoaderHelperStub;
import com.seltatec.omniweb.applet.support.OWJavaAppletControllerStub;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;

public class OWClassLoader extends ClassLoader
{
    OWClassLoaderHelperStub helperStub;

    //
    // Class Methods
    //
    public static void setupJavaWithBundleLibrarySearchPath(String bundleLibrarySearchPath)
    {
        System.out.println("*************************************");
        System.out.println("Initializing Java runtime");

        // With a null path, the existing library search paths are left as they are.
        if (bundleLibrarySearchPath != null)
            NSRuntime.addPathToLibrarySearchPaths(bundleLibrarySearchPath);

        // Make sure various bits and bobs are initialized.
        Toolkit.getDefaultToolkit();
        // Creating these objects forces their classes to initialize; the controller stub's static
        // block loads the native applet library.
        new NSData();
        new NSView();
        new OWJavaAppletControllerStub();
        
        System.out.println("*************************************");
    }

    public static OWClassLoader newClassLoaderWithHelperStub(OWClassLoaderHelperStub helperStub)
    {
        return new OWClassLoader(helperStub);
    }

    protected OWClassLoader(OWClassLoaderHelperStub helperStub)
    {
        this.helperStub = helperStub;
    }

    public static void createAppletForControllerStub(OWJavaAppletControllerStub appletControllerStub)
    {

        try {
            // The class comes from the native controller and needs a public no-argument
            // constructor. The stub is attached before init() so the applet can read its
            // parameters and base URLs while initializing.
            Applet applet = (Applet)appletControllerStub.appletClass().newInstance();

            // Hook up to the web browser
            applet.setStub(new OWAppletStub(new OWAppletContext(appletControllerStub)));

            // Initialize the applet
            applet.init();
            
            // Set up the view tree.
            applet.setForeground(Color.black);
            applet.setBackground(Color.white);
            // The size comes from the controller, and validate() then lays out the applet's
            // children at that size.
            applet.setSize(appletControllerStub.getAppletWidth(), appletControllerStub.getAppletHeight());
            applet.validate();
            applet.setVisible(true);

            // Reached only if every step above succeeded; on any Throwable the error is printed
            // and the controller never receives an applet.
            appletControllerStub.setApplet(applet);
        } catch (Throwable e) {
            System.out.println("createAppletForControllerStub(): Caught exception: " + e);
            e.printStackTrace();
        }

    }

    //
    // Instance methods
    //
    public Class defineClassFromData(NSData classData)
    {
        int classDataLength;
        byte[]classDataBytes;

        classDataLength = classData.length();
        try {
            // Must be exactly the right length for defineClass()
            classDataBytes = classData.bytes(0, classDataLength);
        } catch (Throwable e) {
            System.out.println(this + " Caught exception: " + e);
            e.printStackTrace();
            classDataBytes = null;
        }

        // A null name lets defineClass take the class name from the bytes themselves, defining the
        // class in this loader.
        return defineClass(null, classDataBytes, 0, classDataLength);
    }

    public URL getResource(String resourceName)
    {
        URL rv;
        
        System.out.println(this + " ##### getResource(" + resourceName + "): begin");
        rv = super.getResource(resourceName);
        System.out.println(this + " ##### getResource(" + resourceName + "): returning " + rv);
        return rv;
    }

    public InputStream getResourceAsStream(String resourceName)
    {
        InputStream rv;

        System.out.println(this + " ##### getResourceAsStream(" + resourceName + "): begin");
        rv = super.getResourceAsStream(resourceName);
        System.out.println(this + " ##### getResourceAsStream(" + resourceName + "): returning " + rv);
        return rv;
    }

    protected Class loadClass(String className, boolean resolve) throws ClassNotFoundException
    {
        Class rv;

        // The loop body runs at most once, because findSystemClass either returns a class or
        // throws, and the catch either finds one or rethrows. A class this loader already holds is
        // returned immediately.
        for (rv = findLoadedClass(className); rv == null; ) {
            try {
                rv = findSystemClass(className);
            } catch (ClassNotFoundException cnf) {
                // Ask the native helper to define the class with this loader
                helperStub.loadClassNamed(className, this);
                // The helper returns nothing, so success shows only as the class now being
                // registered with this loader.
                rv = findLoadedClass(className);
                if (rv == null) {
                    System.out.println(this + " loadClass(" + className + ", " + resolve + "): class not found");
                    cnf.fillInStackTrace();
                    cnf.printStackTrace();
                    throw cnf;
                }
            }
        }

        if (resolve)
            resolveClass(rv);

        return rv;
    }
}
