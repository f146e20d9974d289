/*
 * Gives the applet its AppletStub. The code and document base URLs are parsed once from the
 * controller's strings at construction. Parameter lookups and resize requests go to the
 * controller, and the context passed in is handed back unchanged.
 */
package com.seltatec.omniweb.applet;

import com.seltatec.omniweb.applet.support.OWJavaAppletControllerStub;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;

public class OWAppletStub implements AppletStub
{
    OWJavaAppletControllerStub appletControllerStub;
    OWAppletContext appletContext;
    URL innerDocumentBase;
    URL innerCodeBase;
    
    public OWAppletStub(OWAppletContext context)
    {
        this.appletContext = context;
        this.appletControllerStub = this.appletContext.appletControllerStub();
        // If either string is malformed, both bases end up null: the code base is cleared in the
        // catch, and the document base is never assigned.
        try {
            innerCodeBase = new URL(appletControllerStub.codeBaseString());
            innerDocumentBase = new URL(appletControllerStub.documentBaseString());
        } catch (MalformedURLException e) {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
            innerCodeBase = null;
        }
    }

    public boolean isActive()
    {
        System.out.println(this + " ##### isActive()");
        // Reports the applet as active in every case, whatever state it is in.
        return true;
    }

    public URL getDocumentBase()
    {
        return innerDocumentBase;
    }

    public URL getCodeBase()
    {
        return innerCodeBase;
    }

    public String getParameter(String name)
    {
        return appletControllerStub.getParameter(name);
    }

    public AppletContext getAppletContext()
    {
        return appletContext;
    }

    public void appletResize(int width, int height)
    {
        appletControllerStub.setAppletSize(width, height);
    }
}
