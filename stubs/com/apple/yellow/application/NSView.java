// Stand-in for NSView of Apple's Yellow Box Java bridge (AppKit's view).
package com.apple.yellow.application;

import com.apple.yellow.foundation.NSObject;

public class NSView extends NSObject
{
}
