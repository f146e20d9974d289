// Stand-in for NSRuntime of Apple's Yellow Box Java bridge: the bridge's library search paths.
package com.apple.yellow.foundation;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class NSRuntime
{
    static Vector librarySearchPaths = new Vector();

    public static void addPathToLibrarySearchPaths(String path)
    {
        librarySearchPaths.addElement(path);
    }

    // Where no path holds the library nothing is loaded: the browser stand-in plays its native methods.
    public static void loadLibrary(String name)
    {
        for (Enumeration e = librarySearchPaths.elements(); e.hasMoreElements(); ) {
            File library = new File((String) e.nextElement(), System.mapLibraryName(name));
            if (library.isFile()) {
                System.load(library.getAbsolutePath());
                return;
            }
        }
    }
}
