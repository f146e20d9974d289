// Stand-in for NSData of Apple's Yellow Box Java bridge: a block of bytes.
package com.apple.yellow.foundation;

public class NSData extends NSObject
{
    byte[] dataBytes;

    public NSData()
    {
        this(new byte[0]);
    }

    public NSData(byte[] bytes)
    {
        this.dataBytes = (byte[]) bytes.clone();
    }

    public int length()
    {
        return dataBytes.length;
    }

    public byte[] bytes(int location, int length)
    {
        byte[] rv = new byte[length];

        System.arraycopy(dataBytes, location, rv, 0, length);
        return rv;
    }
}
