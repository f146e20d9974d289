// Stand-in for the OmniWeb browser: plays the native side of OWJavaAppletControllerStub and
// OWClassLoaderHelperStub for one applet and shows the applet in an AWT window.
package omniweb;

import com.apple.yellow.foundation.NSData;
import com.seltatec.omniweb.applet.OWClassLoader;
import com.seltatec.omniweb.applet.support.OWClassLoaderHelperStub;
import com.seltatec.omniweb.applet.support.OWJavaAppletControllerStub;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class OmniWeb extends OWJavaAppletControllerStub
{
    URL documentBase;
    URL codeBase;
    String code;
    int appletWidth;
    int appletHeight;
    Hashtable parameterHashtable;
    OWClassLoader classLoader;

    // omniweb.OmniWeb <page-url> <codebase> <code> <width> <height> [name=value ...]
    public static void main(String[] args) throws MalformedURLException
    {
        OWClassLoader.setupJavaWithBundleLibrarySearchPath(null);
        OWClassLoader.createAppletForControllerStub(new OmniWeb(args));
    }

    public OmniWeb(String[] args) throws MalformedURLException
    {
        documentBase = new URL(args[0]);
        codeBase = new URL(documentBase, args[1].endsWith("/") ? args[1] : args[1] + "/");
        code = args[2];
        appletWidth = Integer.parseInt(args[3]);
        appletHeight = Integer.parseInt(args[4]);
        parameterHashtable = new Hashtable();
        for (int i = 5; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            parameterHashtable.put(args[i].substring(0, equals), args[i].substring(equals + 1));
        }
        classLoader = OWClassLoader.newClassLoaderWithHelperStub(new Helper());
    }

    class Helper extends OWClassLoaderHelperStub
    {
        public void loadClassNamed(String className, Object classLoader)
        {
            try {
                InputStream classStream = new URL(codeBase, className.replace('.', '/') + ".class").openStream();
                byte[] classBytes = classStream.readAllBytes();
                classStream.close();
                ((OWClassLoader) classLoader).defineClassFromData(new NSData(classBytes));
            } catch (Exception e) {
                System.out.println(this + " loadClassNamed(" + className + "): " + e);
            }
        }
    }

    public Class appletClass()
    {
        try {
            return classLoader.loadClass(code);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public String codeBaseString()
    {
        return codeBase.toString();
    }

    public String documentBaseString()
    {
        return documentBase.toString();
    }

    public String getParameter(String parameterName)
    {
        return (String) parameterHashtable.get(parameterName);
    }

    public int getAppletWidth()
    {
        return appletWidth;
    }

    public int getAppletHeight()
    {
        return appletHeight;
    }

    public void setAppletSize(int width, int height)
    {
        appletWidth = width;
        appletHeight = height;
    }

    // Navigation is outside this stand-in.
    public void showDocument(String url, String target)
    {
        System.out.println(this + " showDocument(" + url + ", " + target + ")");
    }

    public void setApplet(Object applet)
    {
        final Applet theApplet = (Applet) applet;
        Frame frame = new Frame(code);

        theApplet.setPreferredSize(theApplet.getSize());
        frame.add(theApplet);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                theApplet.stop();
                theApplet.destroy();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
        theApplet.start();
    }
}
