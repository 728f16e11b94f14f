package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Reads the images and data files shipped in the MIDlet's jar.
 */
public final class ResourceLoader
{
    /**
     * Loads "/name.png"; null where the image is missing or cannot be read.
     */
    public static Image loadImage(String name)
    {
        try
        {
            return Image.createImage("/" + name + ".png");
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Reads the resource at path from the byte at offset to its end.
     */
    public static byte[] loadBytes(String path, int offset) throws IOException
    {
        InputStream in = ResourceLoader.class.getResourceAsStream(path);
        if (in == null)
            throw new IOException(path);
        in.skip(offset);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
