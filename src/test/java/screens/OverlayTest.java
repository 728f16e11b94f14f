/*
 * Opens the menu's overlays on the running MIDlet, help from item 2, about from item 3 and sound
 * settings from the left soft key, and checks their text and that each closes back to a null
 * currentScreen.
 */
package screens;

import static org.junit.Assert.*;

import component.OptionsMenu;
import component.TextScreen;

import java.io.File;

import org.junit.Test;

public class OverlayTest extends RunningMidlet
{
    /**
     * The screen the menu shows now, as a TextScreen.
     */
    static TextScreen textScreen()
    {
        return (TextScreen)Assets.menu.currentScreen;
    }

    @Test
    public void helpShowsTheTextOfSAndEitherSoftKeyClosesIt() throws Exception
    {
        select(2);
        assertEquals("Help", textScreen().title);
        assertTrue(textScreen().text.startsWith("Left/Right or 4/6: choose an item.\n"));
        press(SOFT_LEFT);
        assertNull(Assets.menu.currentScreen);
        select(2);
        press(SOFT_RIGHT);
        assertNull(Assets.menu.currentScreen);
    }

    @Test
    public void helpWithoutTheResourceShowsAnEmptyText() throws Exception
    {
        // Renames the help resource away so loading it fails; finally renames it back, since later
        // tests in this class share the JVM.
        File s = new File(getClass().getResource("/s").toURI());
        File away = new File(s.getPath() + ".away");
        assertTrue(s.renameTo(away));
        try
        {
            select(2);
            assertEquals("", textScreen().text);
            press(SOFT_LEFT);
        }
        finally
        {
            away.renameTo(s);
        }
    }

    @Test
    public void aboutShowsTheGreetingAndASoftKeyClosesIt() throws Exception
    {
        select(3);
        assertEquals("Regarding", textScreen().title);
        assertTrue(textScreen().text.indexOf("2009") > 0);
        press(SOFT_RIGHT);
        assertNull(Assets.menu.currentScreen);
    }

    @Test
    public void soundSettingsToggleTheMusicAndBackClosesThem() throws Exception
    {
        press(SOFT_LEFT);
        OptionsMenu settings = (OptionsMenu)Assets.menu.currentScreen;
        assertEquals("Audio: [Open]", settings.labels.elementAt(0));
        assertTrue(Assets.music.isPlaying());
        press(FIRE);
        // Firing on the audio line sets soundLevel to 0 and stops the music; a second fire sets 3
        // and plays again.
        assertEquals(0, Assets.soundLevel);
        assertEquals("Audio: [Guan]", settings.labels.elementAt(0));
        assertFalse(Assets.music.isPlaying());
        press(FIRE);
        assertEquals(3, Assets.soundLevel);
        assertTrue(Assets.music.isPlaying());
        // The second settings item closes them.
        press(RIGHT);
        press(FIRE);
        assertNull(Assets.menu.currentScreen);
    }
}
