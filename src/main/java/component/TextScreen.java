package component;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A title and a text wrapped to the screen's width, over a background image. The soft keys
 * (codes 18 and 19) post the left and the right command as type 5; it takes every key while it
 * is on top. The style is the text's horizontal anchor, such as Graphics.LEFT.
 */
public final class TextScreen extends Screen
{
    public String title = "";
    public String text = "";
    private int style = Graphics.LEFT;
    private Image background;
    private int leftCommand;
    private int rightCommand;
    private String leftLabel;
    private String rightLabel;

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setStyle(int style)
    {
        this.style = style;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setBackground(Image background)
    {
        this.background = background;
    }

    public void setLeftCommand(int id, String label)
    {
        leftCommand = id;
        leftLabel = label;
    }

    public void setRightCommand(int id, String label)
    {
        rightCommand = id;
        rightLabel = label;
    }

    public boolean handleEvent(InputEvent e)
    {
        if (e.type == 2 && e.code == 18)
            postEvent(5, leftCommand);
        else if (e.type == 2 && e.code == 19)
            postEvent(5, rightCommand);
        return e.type == 2;
    }

    public void paint(Graphics g)
    {
        Font font = Font.getDefaultFont();
        g.setFont(font);
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        if (background != null)
            g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.drawString(title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
        int x = (style & Graphics.HCENTER) != 0 ? width / 2 : (style & Graphics.RIGHT) != 0 ? width - 2 : 2;
        int y = 6 + font.getHeight();
        int start = 0;
        while (start < text.length())
        {
            // A line takes the characters that fit and then breaks after its last space; a
            // newline always ends it.
            int end = start;
            int lastSpace = -1;
            while (end < text.length() && text.charAt(end) != '\n'
                    && font.substringWidth(text, start, end - start + 1) <= width - 4)
            {
                if (text.charAt(end) == ' ')
                    lastSpace = end;
                end++;
            }
            if (end < text.length() && text.charAt(end) != '\n')
                end = lastSpace > start ? lastSpace : Math.max(end, start + 1);
            g.drawString(text.substring(start, end), x, y, Graphics.TOP | style);
            y += font.getHeight();
            start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
        }
        if (leftLabel != null)
            g.drawString(leftLabel, 2, height - 2, Graphics.BOTTOM | Graphics.LEFT);
        if (rightLabel != null)
            g.drawString(rightLabel, width - 2, height - 2, Graphics.BOTTOM | Graphics.RIGHT);
    }
}
