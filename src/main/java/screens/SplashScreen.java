/*
 * A canvas that only paints black and draws a white "Loading..." centred at mid-screen on its
 * baseline; the constructor keeps nothing of the MIDlet it gets.
 */
package screens;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import midlet.Comb;

/**
 * Shown while the MIDlet gets the main menu ready.
 */
public final class SplashScreen extends Canvas
{
    public SplashScreen(Comb midlet)
    {
    }

    protected void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }
}
