/*
 * Supplies the AppletContext for one applet. Navigation requests go to the native controller stub,
 * while audio clips, images and named streams are served here. Audio clips are cached per URL in
 * one table. Streams are kept per key in another table that setStream, getStream and getStreamKeys
 * share. Images are fetched again on each call.
 */
package com.seltatec.omniweb.applet;

import com.seltatec.omniweb.applet.support.OWJavaAppletControllerStub;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import sun.applet.AppletAudioClip;

public class OWAppletContext implements AppletContext
{
    /**
     * The native controller this context belongs to; OWAppletStub reads it back through
     * appletControllerStub().
     */
    OWJavaAppletControllerStub appletControllerStub;
    Hashtable cachedAudioClipHashtable;
    Hashtable cachedImageHashtable;
    Hashtable streamHashtable;

    public OWAppletContext(OWJavaAppletControllerStub appletControllerStub)
    {
        this.appletControllerStub = appletControllerStub;
        this.cachedAudioClipHashtable = new Hashtable();
        this.streamHashtable = new Hashtable();
    }

    public OWJavaAppletControllerStub appletControllerStub()
    {
        return appletControllerStub;
    }

    public Applet getApplet(String appletName)
    {
        System.out.println(this + " ##### getApplet(" + appletName + ")");

        return null;
    }
    
    public Enumeration getApplets()
    {
        System.out.println(this + " ##### getApplets()");
        return null;
    }

    // Audio clips are cached per URL
    public AudioClip getAudioClip(URL url)
    {
        AudioClip rv;
        
        rv = (AudioClip) cachedAudioClipHashtable.get(url);
            
        // A clip that failed to load is never stored, so a later call for the same URL tries
        // again.
        if (rv == null) {
            try {
                rv = new AppletAudioClip(url);
                cachedAudioClipHashtable.put(url, rv);
            } catch (Throwable e) {
                System.out.println(this + " getAudioClip(" + url + "): caught exception: " + e);
                e.printStackTrace();
                rv = null;
            }
        }

        return rv;
    }

    public Image getImage(URL url)
    {
        try {
            // The URL's content must be an ImageProducer; any other content type fails the cast,
            // and that is caught below like an I/O error, so the caller gets null.
            return Toolkit.getDefaultToolkit().createImage((ImageProducer) url.getContent());
        } catch (Throwable e) {
            System.out.println(this + " getImage(" + url + "): caught exception: " + e);
            e.printStackTrace();
            return null;
        }
    }

    public void showDocument(URL url)
    {
        // The one-argument form passes a null target to the same native call as the two-argument
        // form.
        appletControllerStub.showDocument(url.toString(), null);
    }

    public void showDocument(URL url, String target)
    {
        appletControllerStub.showDocument(url.toString(), target);
    }

    public void showStatus(String status)
    {
        System.out.println(this + " ##### showStatus(" + status + ")");
    }

    public void setStream(String key, InputStream stream)
    {
        // A null stream removes the key, since Hashtable rejects null values; putting under an
        // existing key replaces the old stream.
        if (stream == null)
            streamHashtable.remove(key);
        else
            streamHashtable.put(key, stream);
    }

    public InputStream getStream(String key)
    {
        return (InputStream) streamHashtable.get(key);
    }

    public Iterator getStreamKeys()
    {
        return streamHashtable.keySet().iterator();
    }
}
