package com.seltatec.omniweb.applet;

import static org.junit.Assert.*;

import omniweb.OmniWeb;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.tools.ToolProvider;
import org.junit.BeforeClass;
import org.junit.Test;

public class OWClassLoaderTest
{
    // The applet under test, compiled into a code base outside the class path
    static final String APPLET_SOURCE =
        "public class TestApplet extends java.applet.Applet {\n"
        + "    public void init() {\n"
        + "        if (getParameter(\"fail\") != null) throw new RuntimeException(\"init failed\");\n"
        + "        setName(new Seen().of(getParameter(\"greeting\"), getParameter(\"missing\"), getCodeBase(), getDocumentBase()));\n"
        + "        resize(120, 80);\n"
        + "    }\n"
        + "}\n"
        + "class Seen { String of(Object... parts) { return java.util.Arrays.toString(parts); } }\n";

    static File codeBase;
    static String page;

    // The browser, as a test sees what it receives
    static class Browser extends OmniWeb
    {
        Applet applet;
        String shown;

        Browser(String[] args) throws Exception { super(args); }
        public void setApplet(Object applet) { this.applet = (Applet) applet; }
        public void showDocument(String url, String target) { shown = url + " " + target; }
    }

    @BeforeClass
    public static void compileApplet() throws Exception
    {
        codeBase = Files.createTempDirectory("codebase").toFile();
        // File.toURI ends a directory's URI with a slash, so the page lies inside codeBase and the
        // code base "." resolves back to codeBase itself.
        page = codeBase.toURI() + "page.html";
        File source = new File(codeBase, "TestApplet.java");
        Files.writeString(source.toPath(), APPLET_SOURCE);
        // Exit code 0 means TestApplet.class and Seen.class were written to codeBase; the null
        // arguments use the standard streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", codeBase.getPath(), source.getPath()));
    }

    static Browser start(String parameter) throws Exception
    {
        // The arguments are the document base, a code base relative to it, the class, width 100,
        // height 50 and one name=value parameter.
        Browser browser = new Browser(new String[] {page, ".", "TestApplet", "100", "50", parameter});
        OWClassLoader.createAppletForControllerStub(browser);
        return browser;
    }

    @Test
    public void createsAppletThroughTheHelperAndServesIt() throws Exception
    {
        ByteArrayOutputStream banner = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is captured to catch the banner and restored in finally, so a throwing call
        // cannot leave later tests printing into the buffer.
        System.setOut(new PrintStream(banner));
        try {
            OWClassLoader.setupJavaWithBundleLibrarySearchPath(codeBase.getPath());
        } finally {
            System.setOut(out);
        }
        assertTrue(banner.toString().contains("Initializing Java runtime"));

        Applet applet = start("greeting=hi").applet;
        assertTrue(applet.getClass().getClassLoader() instanceof OWClassLoader);
        // Greeting reads hi and the never-given parameter reads null, followed by the code base
        // and the page; the size is 120 by 80 because init resizes after the 100 by 50 start.
        assertEquals("[hi, null, " + codeBase.toURI() + ", " + page + "]", applet.getName());
        assertEquals(new Dimension(120, 80), applet.getSize());
        assertTrue(applet.isVisible());
    }

    @Test
    public void appletWhoseInitThrowsIsNotHandedToTheBrowser() throws Exception
    {
        // The applet stays null only if setApplet was never called after init threw.
        assertNull(start("fail=yes").applet);
    }

    @Test
    public void loaderFindsSystemResourcesAndReportsMissingClasses() throws Exception
    {
        ClassLoader loader = start("greeting=hi").applet.getClass().getClassLoader();
        assertNotNull(loader.getResource("java/lang/Object.class"));
        assertNotNull(loader.getResourceAsStream("java/lang/Object.class"));
        try {
            // There is no NoSuchClass file in codeBase, so the helper defines nothing and
            // loadClass must throw.
            loader.loadClass("NoSuchClass");
            fail();
        } catch (ClassNotFoundException e) {
        }
    }

    @Test
    public void contextServesClipsImagesDocumentsAndStreams() throws Exception
    {
        Browser browser = start("greeting=hi");
        AppletContext context = browser.applet.getAppletContext();
        URL a = new URL(page + "a.wav");
        assertSame(context.getAudioClip(a), context.getAudioClip(new URL(page + "a.wav")));
        assertNotSame(context.getAudioClip(a), context.getAudioClip(new URL(page + "b.wav")));

        File image = new File(codeBase, "image.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", image);
        // ImageIcon waits for loading, so a width of 3 shows that the 3 by 2 PNG was really read.
        assertEquals(3, new ImageIcon(context.getImage(image.toURI().toURL())).getIconWidth());

        context.showDocument(a);
        // The one-argument showDocument reaches the browser with a null target.
        assertEquals(a + " null", browser.shown);
        context.showDocument(a, "_top");
        assertEquals(a + " _top", browser.shown);

        InputStream stream = new ByteArrayInputStream(new byte[1]);
        context.setStream("key", stream);
        assertSame(stream, context.getStream("key"));
        assertEquals("key", context.getStreamKeys().next());
        // Setting null drops the key, so neither the stream nor its key remains.
        context.setStream("key", null);
        assertNull(context.getStream("key"));
        assertFalse(context.getStreamKeys().hasNext());
    }
}
