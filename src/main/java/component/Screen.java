package component;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the menu and its overlays. postEvent queues an InputEvent in events, which the canvas
 * hands to the menu on its next tick.
 */
public abstract class Screen
{
    public static Vector events = new Vector();
    public int width;
    public int height;

    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public void onEnter()
    {
    }

    public abstract boolean handleEvent(InputEvent e);

    public abstract void paint(Graphics g);

    public final void postEvent(int type, int code)
    {
        postEvent(type, code, null);
    }

    public final void postEvent(int type, int code, Object param)
    {
        events.addElement(new InputEvent(type, code, param));
    }
}
