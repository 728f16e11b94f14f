/*
 * Draws one frame at a time out of a strip image whose frames share one width and the full image
 * height.
 */
package util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One image holding a row of equal frames side by side.
 */
public final class ImageStrip
{
    private Image image;
    private int frameWidth;

    public ImageStrip(Image image, int frameWidth)
    {
        this.image = image;
        this.frameWidth = frameWidth;
    }

    public void drawFrame(Graphics g, int frame, int x, int y)
    {
        // Frame 2 of a 25-wide strip reads columns 50 to 74.
        g.drawRegion(image, frame * frameWidth, 0, frameWidth, image.getHeight(), Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
