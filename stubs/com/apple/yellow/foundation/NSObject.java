// Stand-in for NSObject of Apple's Yellow Box Java bridge: the root of the bridged classes.
package com.apple.yellow.foundation;

public class NSObject
{
    public NSObject()
    {
    }

    protected NSObject(boolean initialize, int magic)
    {
    }
}
