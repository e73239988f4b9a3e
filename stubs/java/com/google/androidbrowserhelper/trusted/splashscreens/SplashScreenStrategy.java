/*
 * Stand-in for Android Browser Helper's SplashScreenStrategy (the library is not served): the type
 * TwaLauncher's launch takes; the stand-in shows no splash screen.
 */
package com.google.androidbrowserhelper.trusted.splashscreens;

/**
 * No methods here, while the library's interface declares hooks the launcher calls during a
 * launch.
 */
public interface SplashScreenStrategy {
}
