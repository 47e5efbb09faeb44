package com.quadevan.hotel.dev;

import org.robolectric.annotation.GraphicsMode;

/** The start session with native graphics, so that it can write a PNG of the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPngSession extends StartSession {
}
