package component;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A titled list of items drawn in a box over the screen. The menu's codes move the selection
 * (5/15 back, 7/16 on, with wrapping); select (6/17) posts the selected item's id as type 5. It
 * takes every key while it is on top. Without a width the box spans the screen.
 */
public class OptionsMenu extends Screen
{
    public String title = "";
    public Vector labels = new Vector();
    private Vector ids = new Vector();
    private int selected;

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void addItem(int id, String label)
    {
        ids.addElement(new Integer(id));
        labels.addElement(label);
    }

    public final void setItem(int index, String label)
    {
        labels.setElementAt(label, index);
    }

    public final boolean handleEvent(InputEvent e)
    {
        int n = ids.size();
        if (e.type != 2 || n == 0)
            return e.type == 2;
        if (e.code == 5 || e.code == 15)
            selected = (selected + n - 1) % n;
        else if (e.code == 7 || e.code == 16)
            selected = (selected + 1) % n;
        else if (e.code == 6 || e.code == 17)
            postEvent(5, ((Integer)ids.elementAt(selected)).intValue());
        return true;
    }

    public final void paint(Graphics g)
    {
        int lineHeight = Font.getDefaultFont().getHeight();
        int w = width > 0 ? width : g.getClipWidth();
        int h = (labels.size() + 1) * lineHeight + 6;
        int x = g.getClipX() + (g.getClipWidth() - w) / 2;
        int y = g.getClipY() + (g.getClipHeight() - h) / 2;
        g.setFont(Font.getDefaultFont());
        g.setColor(0x000000);
        g.fillRect(x, y, w, h);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w - 1, h - 1);
        g.drawString(title, x + w / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < labels.size(); i++)
        {
            int itemY = y + 3 + (i + 1) * lineHeight;
            g.setColor(0xFFFFFF);
            if (i == selected)
            {
                g.fillRect(x + 2, itemY, w - 4, lineHeight);
                g.setColor(0x000000);
            }
            g.drawString((String)labels.elementAt(i), x + w / 2, itemY, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
