package util;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * A MIDI resource played by the phone's media player; loops -1 plays it forever. A player that
 * cannot be made or started is left silent.
 */
public final class MusicPlayer
{
    private Player player;

    public MusicPlayer(String path, int loops)
    {
        try
        {
            player = Manager.createPlayer(MusicPlayer.class.getResourceAsStream(path), "audio/midi");
            player.setLoopCount(loops);
        }
        catch (Exception e)
        {
            player = null;
        }
    }

    public void play()
    {
        try
        {
            player.start();
        }
        catch (Exception e)
        {
        }
    }

    public void stop()
    {
        try
        {
            player.stop();
        }
        catch (Exception e)
        {
        }
    }

    public boolean isPlaying()
    {
        return player != null && player.getState() == Player.STARTED;
    }

    public void close()
    {
        if (player != null)
            player.close();
    }
}
